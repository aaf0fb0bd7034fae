/*
 * Shows the sign-ups for one date and lets one of them be accepted. onCreate builds the params map
 * from the dateId in the start Intent, then asks a TBasePresenterImp for the list. Replies arrive
 * in getData, which parses them with Gson, refills the adapter's list and shows or hides the empty
 * placeholder. An AGREE_SIGN event from the event bus sends an accept request with the same params
 * map and reloads the list on success. Pull-to-refresh clears and reloads the list, and loading
 * more is turned off.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.SignAdministrationEntity;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.SignAdministrationAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignAdministrationActivity extends BaseActivity implements TBaseView {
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
    private BasePresenter basePresenter;
    private BasePresenter agreeSignPresenter;
    /**
     * The adapter is built with this same list object, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<SignAdministrationEntity.DataBean> dataBeanList;
    private SignAdministrationAdapter adapter;
    /**
     * Request body for both presenters. It is built in initView and reused, so a suid added by an
     * accept stays in it for later list loads.
     */
    private Map<String,String> params;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_administration);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so MessageListener gets events only while
        // the activity exists.
        EventBus.getDefault().register(this);
        // initView must run first: it creates params and dataBeanList, which initDate and getData
        // use.
        initView();
        initDate();
    }

    private void initDate() {
        // Each call builds a new presenter, and its reply returns to getData tagged DATE_LIST.
        basePresenter = new TBasePresenterImp(ParamsEnum.DATE_LIST,this,"api/date/dateList",params);
        basePresenter.load();

    }

    private void initView() {
        dataBeanList = new ArrayList<>();
        params = new ArrayMap<>();
        // The starting Intent must carry a Bundle under "message"; without it getBundleExtra
        // returns null and this line throws. A missing dateId key gives 0.
        int dateId = this.getIntent().getBundleExtra("message").getInt("dateId");
        params.put("dateid",String.valueOf(dateId));
        toolbarTitle.setText("报名管理");
        toolbarRightText.setVisibility(View.GONE);
        adapter = new SignAdministrationAdapter(dataBeanList,this);
        baseRecycle.setLayoutManager(new LinearLayoutManager(this));
        baseRecycle.setAdapter(adapter);
        baseRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Emptying the list first removes old rows at once; getData clears it again before
                // adding the fresh data.
                dataBeanList.clear();
                adapter.notifyDataSetChanged();
                initDate();
                refreshLayout.finishRefresh();
            }
        });
        baseRefresh.setEnableLoadMore(false);
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onClick(View view) {
        // Both back views close the screen; other ids fall through the switch and do nothing.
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
        EventBus.getDefault().unregister(this);
        if (dataBeanList!=null){
            dataBeanList.clear();
        }
        if (basePresenter!=null){
            basePresenter.onDestroy();
        }
        // agreeSignPresenter is only set after an AGREE_SIGN event, so it can still be null here.
        if (agreeSignPresenter!=null){
            agreeSignPresenter.onDestroy();
        }
        if (params!=null){
            params.clear();
        }
    }

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        Log.i("signadministrtiondxcm", "getData: data="+data);
        switch (paramsEnum){
            case DATE_LIST:
                // A null entity, as Gson gives for an empty reply, skips to the placeholder check.
                // A code other than "200" shows the server message and leaves the list as it was.
                SignAdministrationEntity entity = new Gson().fromJson(data, SignAdministrationEntity.class);
                if (entity!=null){
                    if (entity.getCode().equals("200")){
                        dataBeanList.clear();
                        dataBeanList.addAll(entity.getData());
                        adapter.notifyDataSetChanged();
                        // This break leaves the switch, so the placeholder check below still runs
                        // with the new list size.
                        break;
                    }else {
                        ToastUtilCenter.showToast(this,entity.getMsg(), 2);
                    }
                }
                break;
            case AGREE_SIGN_UP:
                ResponseEntity response = new Gson().fromJson(data, ResponseEntity.class);
                if (response.getCode().equals("200")){
                    ToastUtilCenter.showToast(this,response.getMsg(), 1);
                    initDate();
                    // The early return skips the placeholder check; the reload started by initDate
                    // updates it when its own reply arrives.
                    return;
                }else {
                    ToastUtilCenter.showToast(this,response.getMsg(), 2);
                }
                break;
        }
        // Reached after each date list reply and each refused accept: the placeholder shows while
        // nobody has signed up.
        if (dataBeanList.size()==0){
            listNormal.setVisibility(View.VISIBLE);
            listNormalText.setText("还没有帅哥/美女报名！");
        } else {
            listNormal.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        // Only code "201" acts: the login screen starts in a new task with the old task cleared,
        // so Back cannot return here.
        if (entity.getCode().equals("201")){
            Toast.makeText(this,"登录失效，请重新登录！",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    /**
     * Delivered on the main thread, so the request and any UI updates it causes start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageListener(MessageEventListener listener){
        switch (listener.getType()){
            case AGREE_SIGN:
                    // The sign-up id comes from the event's message map under "suid" and is
                    // written into the shared params map next to dateid.
                    params.put("suid",listener.getMsg().get("suid"));
                    agreeSignPresenter = new TBasePresenterImp(ParamsEnum.AGREE_SIGN_UP,this,"api/date/agreeSignup",params);
                    agreeSignPresenter.load();
                break;
        }
    }
}
