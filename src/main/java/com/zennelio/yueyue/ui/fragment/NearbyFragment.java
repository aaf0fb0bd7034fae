/*
 * Shows a paged list of nearby users from "api/date/nearby". onCreateView asks HomeActivity for
 * the user info and sends the user to login when there is none or isEdit is 0. Otherwise it
 * registers on EventBus and calls initView, which builds the request map from values stored
 * through SPUtils plus page and sex, and loads. onMessageEvent changes page and sex in that same
 * map and reloads. getData appends the parsed items to dataBeans, the list NearByListAdapter
 * reads. The map, page, sex and dataBeans are state shared across these callbacks.
 */
package com.zennelio.yueyue.ui.fragment;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.NearbyListEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.event.MessageEvent;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.adapter.NearByListAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近-fragment
 */

public class NearbyFragment extends Fragment implements TBaseView {
    @BindView(R.id.home_item_nearby)
    RecyclerView homeItemNearby;
    Unbinder unbinder;
    private Context mContext;
    private NearByListAdapter adapter;
    /**
     * Created with the fragment and shared with the adapter, so it lives across view rebuilds and
     * is only changed in place.
     */
    private List<NearbyListEntity.DataBean> dataBeans = new ArrayList<>();
    private BasePresenter presenter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Built once in initView, on the logged-in path only, and then edited in place by events.
     */
    private Map<String, String> map;
    private String lat = "", lng = "";
    private String cityName = "";
    /**
     * sex and page start at "1" and 1 for the first request; every event overwrites both.
     */
    private String sex = "1";
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /*view*/
        View view = inflater.inflate(R.layout.fragment_home_nearby, null);
        unbinder = ButterKnife.bind(this, view);

        // When the host is not HomeActivity, nothing is loaded, no EventBus registration happens
        // and the list stays empty.
        if (mContext instanceof HomeActivity) {
            UserInfoEntity infoEntity = ((HomeActivity) mContext).getUserInfoEntity();
            // On this path the returned view is left empty and initView never runs.
            if (infoEntity == null || infoEntity.getData().getIsEdit() == 0) {
                ActivityUtils.startLoginActivity(mContext);
            } else {
                // Events reload the list set up by initView, so only then is this fragment
                // registered (unregister() in onDestroyView). EventBus needs a @Subscribe method
                // on a registered object, here onMessageEvent.
                EventBus.getDefault().register(this);
                initView();
            }
        }
        return view;
    }

    private void initView() {
        // dataBeans outlives the view, so items from an earlier view are dropped before the first
        // load.
        dataBeans.clear();
        // A fixed city name is the default when none is stored; longitude and latitude default to
        // "".
        cityName = (String) SPUtils.get(mContext, "cityName", "厦门市");
        lng = (String) SPUtils.get(mContext, "lng", "");
        lat = (String) SPUtils.get(mContext, "lat", "");

        map = new ArrayMap<>();
        map.put("cityName", cityName);
        map.put("longitude", lng);
        map.put("latitude", lat);
        // page is a field, so a rebuilt view requests the last page an event set, not necessarily
        // 1.
        map.put("page", String.valueOf(page));
        map.put("sex", sex);
        // NEARBY is the type getData switches on to append the reply.
        presenter = new TBasePresenterImp(ParamsEnum.NEARBY, this, "api/date/nearby", map);
        presenter.load();

        /*配置recyclerview*/
        homeItemNearby.setHasFixedSize(true);
        homeItemNearby.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(mContext);
        // As with load() above, the adapter exists only after the request has started, so the
        // reply must come after initView returns.
        adapter = new NearByListAdapter(dataBeans, mContext);
        homeItemNearby.setAdapter(adapter);
        homeItemNearby.setLayoutManager(layoutManager);
        homeItemNearby.setNestedScrollingEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Only "homeFragment" events reload. "refresh" clears the list and "loadMore" keeps it;
        // the event's page (1 again on a refresh) is the one asked for.
        if (event.getType().equals("homeFragment")) {
            // The event map must hold "type", "sex" and "page". A null "type" throws
            // NullPointerException in this string switch, and a non-numeric "page" throws
            // NumberFormatException below.
            switch (event.getMap().get("type")) {
                case "refresh":
                    dataBeans.clear();
                    break;
                case "loadMore":
                    break;
            }
            sex = event.getMap().get("sex");
            page = Integer.parseInt(event.getMap().get("page"));
            // For example, a "loadMore" event with page 3 keeps the current items and appends page
            // 3, while any event with page 1 starts from an empty list.
            if (page == 1) {
                dataBeans.clear();
            }
            // Only page and sex change. The city, longitude and latitude put in by initView are
            // sent again unchanged.
            map.put("page", String.valueOf(page));
            map.put("sex", event.getMap().get("sex"));
            presenter = new TBasePresenterImp(ParamsEnum.NEARBY, this, "api/date/nearby", map);
            presenter.load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (dataBeans != null) {
            dataBeans.clear();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void getData(String data, ParamsEnum type) {
        switch (type) {
            case NEARBY:
                // The reply is parsed twice: first as ResponseEntity to read the code, then as
                // NearbyListEntity for the items. Any code other than "200" is dropped here with
                // no message.
                ResponseEntity responseEntity = new Gson().fromJson(data, ResponseEntity.class);
                if (responseEntity.getCode().equals("200")) {
                    if (data != null) {
                        NearbyListEntity listEntity = new Gson().fromJson(data, NearbyListEntity.class);
                        dataBeans.addAll(listEntity.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity errorMsg) {
        // Code "201" sends the user to login, as in the other fragments. Every other error's
        // message is shown through ToastUtilCenter.
        if (errorMsg.getCode().equals("201")) {
            Toast.makeText(mContext, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(mContext, LoginActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//关闭所有Activity
            mContext.startActivity(intent);
            getActivity().finish();
        } else {
            ToastUtilCenter.showToast(mContext, errorMsg.getMsg(), 2);
        }

    }
}
