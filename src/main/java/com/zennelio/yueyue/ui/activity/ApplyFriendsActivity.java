/*
 * Friend-request screen: it lists pending requests page by page and answers an accept event posted
 * over EventBus. Each list load builds a TBasePresenterImp with TOGE_AGREE_LIST and the shared
 * map, whose page entry follows the page counter. Replies come back to getData, which parses them
 * as ApplyFriendsEntity and fills the adapter's list; page 1 replaces the list and later pages
 * append to it. A reply with code "201" reaches checkLogin, which clears the task and opens login.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.ApplyFriendsEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.ApplyFriendsAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友申请页
 */
public class ApplyFriendsActivity extends BaseActivity implements TBaseView{
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.list_normal_img)
    ImageView listNormalImg;
    @BindView(R.id.list_normal_text)
    TextView listNormalText;
    @BindView(R.id.list_normal)
    RelativeLayout listNormal;
    @BindView(R.id.base_recycle)
    RecyclerView baseRecycle;
    @BindView(R.id.base_refresh)
    SmartRefreshLayout baseRefresh;

    /**
     * The adapter shares dataBeans, so the list is changed in place and the adapter is then told
     * with notifyDataSetChanged.
     */
    private ApplyFriendsAdapter adapter;
    private List<ApplyFriendsEntity.DataBean>dataBeans;
    /**
     * Holds the presenter of the latest list request; each initData call replaces it.
     */
    private BasePresenter applyListPresenter;
    /**
     * Current page, starting at 1. Refresh and onResume reset it to 1, and load-more raises it by
     * one.
     */
    private int page = 1;
    /**
     * Reused for every list request, so put overwrites the page entry each time instead of adding
     * a new one.
     */
    private Map<String,String>map=new ArrayMap<>();
    /**
     * Presenter for the latest accept request, built in onMessageEvent.
     */
    private BasePresenter applyPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_friend);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so accept events arrive between those two
        // calls.
        EventBus.getDefault().register(this);
        // No request is sent here; the first load comes from onResume, which Android calls after
        // onCreate.
        initView();
    }

    /**
     * 初始化View头部
     */
    private void initView() {
        toolbarTitle.setText("好友申请");
        toolbarRightText.setVisibility(View.GONE);
        dataBeans=new ArrayList<>();
        adapter=new ApplyFriendsAdapter(dataBeans,this);
        baseRecycle.setLayoutManager(new LinearLayoutManager(this));
        baseRecycle.setAdapter(adapter);
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and redrawn empty before the request, and the page 1 reply
                // fills it again.
                dataBeans.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData();
                // The refresh indicator closes as soon as the request starts, not when its reply
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        baseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 shown, load-more sets page to 3, and that reply is
                // appended below them.
                page++;
                initData();
                refreshlayout.finishLoadMore();
            }
        });
    }
    /**
     * 列表信息请求
     */
    private void initData() {
        map.put("page", String.valueOf(page));
        // The TOGE_AGREE_LIST tag comes back with the reply, which is how getData recognises a
        // list page.
        applyListPresenter = new TBasePresenterImp(ParamsEnum.TOGE_AGREE_LIST, this,"api/friend/toBeAgreeList",map);
        applyListPresenter.load();

    }
    /**
     * The back area and its icon both close the screen.
     */
    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
                finish();
                break;
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the presenter's view reference, so a list reply that arrives after the screen is
        // gone is dropped.
        if(applyListPresenter!=null){
            applyListPresenter.onDestroy();
        }
        if(dataBeans!=null){
            dataBeans.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to the screen, reloading from page 1 so the
        // pages already shown are not appended again.
        page = 1;
        initData();
    }

    @Override
    public void getData(String data, ParamsEnum flag) {
        switch (flag){
            case TOGE_AGREE_LIST:
                ApplyFriendsEntity friendsEntity=new Gson().fromJson(data, ApplyFriendsEntity.class);
                // Any code other than "200" shows the server message through ToastUtilCenter and
                // leaves the list as it was.
                if(friendsEntity.getCode().equals("200")){
                    // Page 1 replaces the list and any other page appends to it; this also covers
                    // onResume reloading page 1 after later pages were shown.
                    if(page==1){
                        dataBeans.clear();
                    }
                    dataBeans.addAll(friendsEntity.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtilCenter.showToast(this,friendsEntity.getMsg(),2);
                }
                break;
        }
        // Runs for every flag, including AGREE_ADD replies: the empty hint shows while there are no
        // requests and hides once some arrive.
        if(dataBeans.size()==0){
            listNormal.setVisibility(View.VISIBLE);
            listNormalText.setText("暂无申请！");
        }else{
            listNormal.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkLogin(ResponseEntity response) {
        // Only "201" is treated as an expired login; other codes, including the empty code
        // TBaseModel builds for failures, are ignored here.
        if (response.getCode().equals("201")) {
            Toast.makeText(this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            // NEW_TASK together with CLEAR_TASK removes this screen and everything behind it, so
            // pressing back from login does not return here.
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventListener messageEvent){
        switch (messageEvent.getType()){
            case APPLY_FRIEND:
                // A fresh local map keeps fuid out of the shared list map, so list requests go on
                // sending only the page.
                Map<String,String>map=new ArrayMap<>();
                map.put("fuid",messageEvent.getMsg().get("fuid"));
                // The reply comes back to getData tagged AGREE_ADD; no switch case handles it, so
                // only the empty-hint check below the switch runs.
                applyPresenter=new TBasePresenterImp(ParamsEnum.AGREE_ADD, this,"api/friend/agreeAdd",map);
                applyPresenter.load();
                break;
        }
    }
}
