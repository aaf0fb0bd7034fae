/*
 * Shows a list of appointments in a RecyclerView inside a pull-to-refresh wrapper. initView fills
 * the shared dataBeans list from an embedded JSON sample and hands that same list to
 * AppointmentAdapter. initData then asks a TBasePresenterImp for "api/ticket/myList" with a page
 * parameter, passing this activity as its TBaseView. Replies are handled in getData, which refills
 * the list in place and notifies the adapter, and checkLogin sends the user to LoginActivity on
 * response code "201". initView must run before initData, because getData uses the list and
 * adapter that initView creates.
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
import com.zennelio.yueyue.entity.AppointmentEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.AppointmentAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppointmentActivity extends BaseActivity implements TBaseView {

    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.base_recycle)
    RecyclerView baseRecycle;
    @BindView(R.id.base_refresh)
    SmartRefreshLayout baseRefresh;
    @BindView(R.id.list_normal_img)
    ImageView listNormalImg;
    @BindView(R.id.list_normal_text)
    TextView listNormalText;
    @BindView(R.id.list_normal)
    RelativeLayout listNormal;

    /**
     * Kept as a field so onDestroy can call its onDestroy.
     */
    private BasePresenter basePresenter;

    /**
     * One list instance shared with the adapter. After initView it is only cleared and refilled,
     * never reassigned, so the adapter always reads the current rows.
     */
    private List<AppointmentEntity.DataBean> dataBeans;
    private Map<String, String> params;
    /**
     * Sent as the "page" parameter. initData converts it once, so the request carries "0".
     */
    private int page = 0;

    private AppointmentAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_appointment);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        Gson gson = new Gson();
        // Sample data shown in the list
        AppointmentEntity appointmentEntity = gson.fromJson("{\n    \"code\": \"200\",\n    \"msg\": \"操作成功\",\n    \"data\": [\n        {\n            \"listid\": 72,\n            \"movieName\": \"泄密者\",\n            \"cinemaName\": \"金逸厦门文艺店\",\n            \"hallName\": \"5号厅\",\n            \"startTime\": \"2018-06-21 07:06:00\",\n            \"endTime\": \"2018-06-21 08:06:00\",\n            \"trade_no\": \"201806201606531909488\",\n            \"createTime\": \"2018-06-20 16:45:02\",\n            \"amount\": 4100,\n            \"score\": {\n                \"score\": 90,\n                \"count\": 0\n            },\n            \"status\": 0,\n            \"user\": {\n                \"uname\": \"测试用户\",\n                \"uid\": 40,\n                \"headerimage\": \"http://127.0.0.1/uploads/header/defaue1.jpg\",\n                \"sex\": \"1\",\n                \"age\": 40\n            }\n        }\n    ]\n}", AppointmentEntity.class);
        // Copying into a new ArrayList gives the activity its own list, so later clear calls act
        // on this list and not on the parsed entity's list.
        dataBeans = new ArrayList<>();
        dataBeans.addAll(appointmentEntity.getData());
        toolbarTitle.setText("赴约");
        toolbarRightText.setVisibility(View.GONE);
        // The adapter gets the same list reference, which is why getData must change dataBeans in
        // place rather than assign a new list.
        adapter = new AppointmentAdapter(dataBeans, this);
        baseRecycle.setLayoutManager(new LinearLayoutManager(this));
        baseRecycle.setAdapter(adapter);
        // Both gestures end their indicators at once and request nothing, so the list keeps its
        // current rows.
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
        baseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
    }

    private void initData() {
        params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        // The MY_LIST tag is what getData switches on to recognise this reply.
        basePresenter = new TBasePresenterImp(ParamsEnum.MY_LIST, this, "api/ticket/myList", params);
        basePresenter.load();
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar's back container and its icon both close the screen.
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has assigned the presenter.
        if (basePresenter != null)
            basePresenter.onDestroy();

        if(dataBeans != null)
            dataBeans.clear();
    }

    @Override
    public void getData(String json, ParamsEnum paramsEnum) {
        switch (paramsEnum) {
            case MY_LIST:
                Gson gson = new Gson();
                AppointmentEntity entity = gson.fromJson(json, AppointmentEntity.class);
                // Clearing and then calling addAll keeps the adapter's list reference valid, and
                // notifyDataSetChanged then redraws every row.
                dataBeans.clear();
                dataBeans.addAll(entity.getData());
                adapter.notifyDataSetChanged();
                break;
        }
        // Runs after the switch for any tag. When the list has zero rows, the empty-state layout
        // is shown with its message; nothing here hides it again.
        if(dataBeans.size() == 0){
            listNormal.setVisibility(View.VISIBLE);
            listNormalText.setText("您还没有赴约信息！");
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        // Only code "201" acts. The login screen starts with NEW_TASK and CLEAR_TASK, which
        // removes the existing activities from the task so back cannot return here, and this
        // activity finishes. Other codes are ignored.
        if (entity.getCode().equals("201")) {
            Toast.makeText(this,"登录失效，请重新登录！",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }
}
