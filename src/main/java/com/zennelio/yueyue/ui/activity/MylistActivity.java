/*
 * Shows a paged list of MyListDataEntity rows, with pull-to-refresh and load-more. Each initData
 * call builds a fresh parameter map holding the current page and a new TBasePresenterImp for
 * "api/Yueyue/myList", then calls load. Results come back through getData tagged MYLIST. getData
 * parses the JSON with Gson, appends the rows to dataBeans (the list the adapter reads) and
 * toggles the empty message. checkLogin sends the user to LoginActivity on code "201" and
 * otherwise rolls page back. onCreate runs initView before initData, so dataBeans and the adapter
 * exist before any response appends to them.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.MyListDataEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.MylistAdapter;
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

public class MylistActivity extends BaseActivity implements TBaseView {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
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
    private Map<String, String> params;
    private BasePresenter basePresenter;
    /**
     * The adapter is given this same list instance, so it must be cleared or appended to in place,
     * never reassigned, or notifyDataSetChanged would show stale rows.
     */
    private List<MyListDataEntity.DataBean.ListBean> dataBeans;
    /**
     * Page numbers start at 1. Refresh resets page to 1, load-more increments it, and checkLogin
     * can decrement it.
     */
    private int page = 1;
    private MylistAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylist);
        ButterKnife.bind(this);
        initToolbar();
        initView();
        initData();
    }


    private void initToolbar() {
        mToolbarTitle.setText("我的想看");
        mToolbarRightText.setVisibility(View.GONE);
        mToolbarRightIcon.setVisibility(View.GONE);

    }

    private void initData() {
        // A new map and a new presenter are built on every call, so each request carries only the
        // current page value.
        params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        //实例化P层  并传值
        basePresenter = new TBasePresenterImp(ParamsEnum.MYLIST, MylistActivity.this, "api/Yueyue/myList", params);
        //加载数据
        basePresenter.load();


    }

    private void initView() {
        dataBeans = new ArrayList<>();

        baseRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MylistAdapter(dataBeans, this);

        baseRecycle.setAdapter(adapter);
        
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old rows are cleared before reloading page 1; otherwise the refreshed rows would
                // be appended after the existing ones.
                dataBeans.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData();
                // finishRefresh is called right after initData returns, not from getData.
                refreshLayout.finishRefresh();
            }
        });
        baseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, this raises page to 2, and initData requests
                // page=2. getData then appends those rows below the first page.
                page++;
                initData();
                refreshLayout.finishLoadMore();

            }
        });


    }


    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // The two ids fall through to the same finish.
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:

                finish();
                break;
        }
    }

    @Override
    public void getData(String data, ParamsEnum header) {

        Log.i("mylistdxcm", "getData: " + data);
        //收到设置的请求头标示，更改UI
        switch (header) {
            case MYLIST:
                MyListDataEntity myListBean = new Gson().fromJson(data, MyListDataEntity.class);
                // The response code is compared as the string "200". Any other code shows the
                // server's msg and leaves the rows unchanged.
                if (myListBean.getCode().equals("200")) {
                    Log.i("mylistdxcm", "getData:myListBean.getData() " + myListBean.getData().getList().size());

                    // Rows are appended rather than replaced, so successive load-more pages
                    // accumulate in the list.
                    dataBeans.addAll(myListBean.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtilCenter.showToast(this, myListBean.getMsg(), 2);
                }


                break;
        }

        // This check runs after every response: the empty message shows while the list is empty
        // and hides once it has rows.
        if (dataBeans.size() == 0) {
            listNormal.setVisibility(View.VISIBLE);
            listNormalText.setText("您还没有想看记录！");
        } else {
            listNormal.setVisibility(View.GONE);
        }

    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // Code "201" is treated as an expired login.
        if (responseEntity.getCode().equals("201")) {
            ToastUtilCenter.showToast(MylistActivity.this, "登录失效，请重新登录！", 2);
            // CLEAR_TASK with NEW_TASK starts the login screen in a new task with the old
            // activities removed, so back does not return here.
            startActivity(new Intent(MylistActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else if (page > 1) {
            // A refused load-more: the next one asks for the same page again.
            page--;
        }
    }
}
