/*
 * Shows a list of dates that a presenter loads and events change. onCreateView builds the
 * RecyclerView over dataBeans, registers with EventBus, and either sends the user to login or
 * loads the first page. Each load records whether it refreshes, puts page and sex into the shared
 * map and starts a new TBasePresenterImp. The reply arrives in getData, which parses it and either
 * clears and refills dataBeans or extends it, depending on that flag. onDestroyView stops the
 * latest presenter and unregisters, and checkLogin handles server errors.
 */
package com.zennelio.yueyue.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.entity.YaoYueListEntity;
import com.zennelio.yueyue.event.MessageEvent;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.adapter.YaoYueListAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 约见面-fragment: the posted dates, page 1 of all first; HomeFragment's "homeFragment" events
 * {page, sex, type} reload it, "refresh" replacing the list and "loadMore" adding to it.
 */
public class InvitationsFragment extends Fragment implements TBaseView {
    private Context mContext;
    private YaoYueListAdapter adapter;
    /**
     * The adapter holds this same list, so getData changes it in place and then only notifies the
     * adapter.
     */
    private final List<YaoYueListEntity.DataBean> dataBeans = new ArrayList<>();
    /**
     * Reused across loads: each request overwrites page and sex on this one map.
     */
    private final Map<String, String> map = new ArrayMap<>();
    private BasePresenter presenter;
    /**
     * Set by load and read by getData when the reply arrives, so it follows the most recent
     * request.
     */
    private boolean refresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_invitations, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.home_item_invitations);
        adapter = new YaoYueListAdapter(dataBeans, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        // As in NearbyFragment: the list asks for uid and token, so it loads only for a user whose
        // profile is filled in.
        if (mContext instanceof HomeActivity) {
            UserInfoEntity infoEntity = ((HomeActivity) mContext).getUserInfoEntity();
            // Loads only when getIsEdit() is non-zero; on a context that is not a HomeActivity,
            // nothing loads until an event arrives.
            if (infoEntity == null || infoEntity.getData().getIsEdit() == 0) {
                ActivityUtils.startLoginActivity(mContext);
            } else {
                // Page 1 with sex "0", replacing whatever the list holds.
                load("1", "0", true);
            }
        }
        return view;
    }

    private void load(String page, String sex, boolean refresh) {
        this.refresh = refresh;
        map.put("page", page);
        map.put("sex", sex);
        // A new presenter for each load replaces the field, so onDestroyView stops only the latest
        // one.
        presenter = new TBasePresenterImp(ParamsEnum.DATE_MOVIE, this, "api/date/dateMovie", map);
        presenter.load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType().equals("homeFragment")) {
            // Any type other than "refresh", including a missing one, appends. For example, {page
            // "2", sex "1", type "loadMore"} adds page 2 below the current rows.
            load(event.getMap().get("page"), event.getMap().get("sex"), "refresh".equals(event.getMap().get("type")));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getData(String data, ParamsEnum type) {
        if (type == ParamsEnum.DATE_MOVIE) {
            YaoYueListEntity entity = new Gson().fromJson(data, YaoYueListEntity.class);
            if (refresh) {
                dataBeans.clear();
            }
            // Appends after the rows of earlier pages; on a refresh the list was emptied just
            // before.
            dataBeans.addAll(entity.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkLogin(ResponseEntity errorMsg) {
        // Code "201" clears the task and starts LoginActivity; any other code only shows the
        // server's message.
        if (errorMsg.getCode().equals("201")) {
            Toast.makeText(mContext, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(mContext, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
            getActivity().finish();
        } else {
            ToastUtilCenter.showToast(mContext, errorMsg.getMsg(), 2);
        }
    }
}
