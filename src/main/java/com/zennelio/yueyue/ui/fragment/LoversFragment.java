/*
 * Runs a chain of two requests each time the screen resumes or a new-message socket event arrives.
 * initData asks for the ignore list; getData turns it into a uid string for the adapter and only
 * then asks for the conversations. The second reply replaces dataBeans, refreshes the list and
 * totals the unread counts of senders not in that string onto the badge. The toolbar's right icon
 * opens MyFriendsActivity. unbinder also serves as a flag: onDestroyView sets it to null, and
 * getData drops any reply that arrives after that.
 */
package com.zennelio.yueyue.ui.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.entity.FriendsListEntity;
import com.zennelio.yueyue.entity.IngroeEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.activity.MyFriendsActivity;
import com.zennelio.yueyue.ui.adapter.FriendsListAdapter;
import com.zennelio.yueyue.ui.view.RedDotLayout;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息：the conversations from api/chat/getAll, ignored senders marked from api/Setting/ingore, and
 * the unread count of the others on the badge. Reloads on each resume and on a new socket message;
 * logged out, the server's "201" asks for a login.
 */
public class LoversFragment extends Fragment implements TBaseView {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.fragment_lovers_rv)
    RecyclerView fragmentLoversRv;
    @BindView(R.id.redDotLayout_count)
    RedDotLayout mRedDotLayoutCount;

    Unbinder unbinder;
    /**
     * Shared with the adapter, which draws its rows from this list.
     */
    private final List<FriendsListEntity.DataBean> dataBeans = new ArrayList<>();
    private FriendsListAdapter adapter;
    /** The ignored senders' uids, each followed by a comma, as the adapter takes them. */
    private String ingroe = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lovers, container, false);
        unbinder = ButterKnife.bind(this, view);
        toolbarBackBtn.setVisibility(View.GONE);
        toolbarRightText.setVisibility(View.GONE);
        toolbarTitle.setText("消息");
        toolbarRightIcon.setImageResource(R.drawable.icon_friends);
        adapter = new FriendsListAdapter(dataBeans, getActivity());
        fragmentLoversRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentLoversRv.setAdapter(adapter);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first one after onCreateView, so there is no
        // separate first load.
        super.onResume();
        initData();
    }

    /** The ignore list first, then the conversations, so the rows are drawn knowing it. */
    private void initData() {
        new TBasePresenterImp(ParamsEnum.SCREEN_LIST, this, "api/Setting/ingore", new ArrayMap<String, String>()).load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventListener event) {
        if (event.getType() == EventType.SOCKET_GET_NEW_MESSAGE) {
            initData();
        }
    }

    @OnClick(R.id.toolbar_right_icon)
    public void onClick(View view) {
        startActivity(new Intent(getActivity(), MyFriendsActivity.class));
    }

    @Override
    public void getData(String data, ParamsEnum type) {
        // Replies can arrive after onDestroyView; a null unbinder means the views are gone, so the
        // reply is dropped.
        if (unbinder == null) {
            return;
        }
        switch (type) {
            case SCREEN_LIST:
                StringBuilder ids = new StringBuilder();
                // For example, fuids 7 and 12 give "7,12,"; an empty list gives an empty string.
                for (IngroeEntity.DataBean bean : new Gson().fromJson(data, IngroeEntity.class).getData()) {
                    ids.append(bean.getFuid()).append(',');
                }
                ingroe = ids.toString();
                adapter.setIngroeList(ingroe);
                // Requested only after the ignore list is stored, so the unread total below uses
                // the new list.
                new TBasePresenterImp(ParamsEnum.GET_All, this, "api/chat/getAll", null).load();
                break;
            case GET_All:
                dataBeans.clear();
                dataBeans.addAll(new Gson().fromJson(data, FriendsListEntity.class).getData());
                adapter.notifyDataSetChanged();
                int unread = 0;
                for (FriendsListEntity.DataBean bean : dataBeans) {
                    // The leading comma makes each uid match as a whole. With ingroe "7,12,", uid
                    // 2 tests ",2," against ",7,12," and is counted, while uid 12 matches and is
                    // skipped.
                    if (!("," + ingroe).contains("," + bean.getFrom_uid() + ",")) {
                        unread += bean.getUnread();
                    }
                }
                // A total of 0 clears the badge instead of showing 0.
                if (unread > 0) {
                    mRedDotLayoutCount.setText(String.valueOf(unread));
                } else {
                    mRedDotLayoutCount.clear();
                }
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        // Only code "201" is acted on, and only while an activity is attached; other error codes
        // show nothing here.
        if ("201".equals(entity.getCode()) && getActivity() != null) {
            Toast.makeText(getActivity(), "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Setting unbinder to null after unbinding is the signal that getData checks.
        unbinder.unbind();
        unbinder = null;
    }
}
