/*
 * Lists the user's past recharges. onCreate sets up the toolbar and an empty vertical list, then
 * starts a BEAN_PAYLIST load from api/Pay/payList. The reply arrives in getData, which appends its
 * entries to the listBeans list shown by WxPayHistoryAdapter, or shows the server message when the
 * code is not "200". The back container and the back icon both finish the screen.
 */
package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.WxPayHistory;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.WxPayHistoryAdapter;
import com.zennelio.yueyue.ui.view.RecycleViewDivider;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryActivity extends BaseActivity implements TBaseView {


    @BindView(R.id.toolbar_back_btn)
    LinearLayout mToolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @BindView(R.id.rlv_rechargehistory)
    RecyclerView mRlvRechargehistory;
    private BasePresenter basePresenter;
    private WxPayHistoryAdapter adapter;
    /**
     * This is the same list instance given to the adapter, so getData adds to it and then notifies
     * the adapter.
     */
    private List<WxPayHistory.DataBean> listBeans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        ButterKnife.bind(this);
        initToolbar();
        // initView runs before the load, so listBeans and adapter exist when getData uses them.
        initView();
        basePresenter = new TBasePresenterImp(ParamsEnum.BEAN_PAYLIST, this, "api/Pay/payList", null);
        basePresenter.load();
    }

    private void initToolbar() {
        mToolbarTitle.setText("充值记录");
        // With the right-hand text and icon hidden, back is the only toolbar action on this
        // screen.
        mToolbarRightText.setVisibility(View.GONE);
        mToolbarRightIcon.setVisibility(View.GONE);
    }

    private void initView() {
        listBeans = new ArrayList<>();
        LinearLayoutManager manager =new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new WxPayHistoryAdapter(listBeans,this);
        // Adds a grey RecycleViewDivider between the rows of the vertical list.
        mRlvRechargehistory.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 1, this.getResources().getColor(R.color.grey)));
        mRlvRechargehistory.setAdapter(adapter);
        mRlvRechargehistory.setLayoutManager(manager);
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
        }
    }

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        Log.i("HistoryActivitydxcm", "getData: data=" + data);
        switch (paramsEnum) {
            case BEAN_PAYLIST:
                WxPayHistory wxPayEntity=new Gson().fromJson(data, WxPayHistory.class);
                // Entries are appended rather than replaced; the load starts only from onCreate,
                // so the list begins empty. Any code other than "200" shows msg as a long toast.
                if (wxPayEntity.getCode().equals("200")) {
                    listBeans.addAll(wxPayEntity.getData());
                    Log.i("HistoryActivitydxcm", "getData: "+listBeans.size());
                    adapter.notifyDataSetChanged();
                }
                else
                    ToastUtils.showLongToast(this,wxPayEntity.getMsg());
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {

    }
}
