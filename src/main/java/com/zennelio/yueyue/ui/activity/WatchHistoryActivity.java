/*
 * Shows a paged list of watch-history rows from api/ticket/ticket, with pull-to-refresh and
 * load-more. Each request goes through initData, which puts the current page into a new params map
 * and starts a presenter load. The presenter answers through getData, which parses the JSON and
 * appends rows to dataBeans, the list the adapter shows. Refresh clears dataBeans and resets page
 * to 1, while load-more only increments page, so rows build up across pages.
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
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.WatchHistoryEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.WatchHistoryAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WatchHistoryActivity extends BaseActivity implements TBaseView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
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

    private WatchHistoryAdapter adapter;
    private BasePresenter basePresenter;
    /**
     * The page sent with the next request: it starts at 1, each load-more raises it to 2, 3 and so
     * on, and refresh sets it back to 1.
     */
    private int page =1;
    private Map<String,String> params;
    /**
     * Shared by the adapter and getData; it is cleared on refresh and appended to on each response
     * but never replaced, so the adapter always sees the same list.
     */
    private List<WatchHistoryEntity.DataBean> dataBeans ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_history);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // A new map and presenter are built on every request so that the current page is the one
        // sent; for example, after two load-mores the request carries page "3".
        params = new ArrayMap<>();
        params.put("page",String.valueOf(page));
        basePresenter = new TBasePresenterImp(ParamsEnum.TICKET,this,"api/ticket/ticket",params);
        basePresenter.load();
    }

    private void initView() {
        dataBeans = new ArrayList<>();
        toolbarTitle.setText("与他/她看过的电影");
        toolbarRightText.setVisibility(View.GONE);
        baseRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets dataBeans itself, which is why later changes only need
        // notifyDataSetChanged.
        adapter = new WatchHistoryAdapter(dataBeans,this);
        baseRecycle.setAdapter(adapter);
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied before the new first page arrives, so old rows are not mixed
                // with fresh ones.
                dataBeans.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData();
                refreshlayout.finishRefresh();
            }
        });
        baseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // getData appends the new page's rows, so earlier pages stay on screen.
                page++;
                initData();
                refreshlayout.finishLoadMore();
            }
        });
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(basePresenter!=null){
            basePresenter.onDestroy();
        }
        if(params!=null){
            params.clear();
        }
    }

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        switch (paramsEnum){
            case TICKET:
                // Only TICKET responses are parsed; any other value leaves the list unchanged and
                // goes straight to the empty-view check.
                WatchHistoryEntity entity = new Gson().fromJson(data, WatchHistoryEntity.class);
                dataBeans.addAll(entity.getData());
                adapter.notifyDataSetChanged();
                break;
        }
        // Checked after each response. It shows the empty view when no rows have built up, for
        // example when the first page comes back empty, and hides it once rows arrive.
        if (dataBeans.size()==0){
            listNormal.setVisibility(View.VISIBLE);
            listNormalText.setText("您还没有观影记录！");
        } else {
            listNormal.setVisibility(View.GONE);
        }

    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        // Only code "201" acts here: it shows a login-expired toast, then opens LoginActivity with
        // NEW_TASK and CLEAR_TASK, which wipes the back stack so back cannot return here.
        if (entity.getCode().equals("201")) {
            Toast.makeText(this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }
}
