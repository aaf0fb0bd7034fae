/*
 * Shows the user's bean balance and the bean packages for sale, and turns a package choice into a
 * WeChat Pay request. onCreate and onRestart each start a BEAN load from api/price/bean, and the
 * JSON reply comes back through getData. getData fills the balance text and the shared listBeans
 * list that the adapter shows. A RECHARGE event on the EventBus, handled on the main thread,
 * carries price and bean values that MessageListener sends as an order request. The MAKE_ORDER
 * reply returns to getData, which either passes the payment data to toWXPayNotSign or shows the
 * server's message.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.BeanEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.WxPayEntity;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.adapter.RechargeBeanAdapter;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity implements TBaseView{
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.activity_recharge_rc)
    RecyclerView activityRechargeRc;
    @BindView(R.id.activity_recharge_bean)
    TextView activityRechargeBean;

    /**
     * Presenter for the balance and package list. It is replaced on each restart, and the current
     * one gets onDestroy when the activity ends.
     */
    private BasePresenter basePresenter;
    /**
     * This is the same list instance that initView hands to the adapter, so getData edits it in
     * place and then notifies the adapter rather than assigning a new list.
     */
    private List<BeanEntity.DataBean.ListBean> listBeans;
    private RechargeBeanAdapter adapter;
    /**
     * Holds the presenter for the latest order request; each RECHARGE event creates a new one.
     */
    private BasePresenter rechargePresenter;
    /**
     * Assigned in toWXPayNotSign before the thread that uses it is started.
     */
    private IWXAPI iwxapi;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        basePresenter = new TBasePresenterImp(ParamsEnum.BEAN,this, "api/price/bean",null);
        basePresenter.load();
        // MessageListener receives RECHARGE events only between this call and the matching
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // initView creates listBeans and adapter, which getData uses when the BEAN result arrives.
        initView();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("dxcm", "onRestart: " );
        // Loads again on each return to this activity, so the balance and list pick up any change
        // made while another screen was in front.
        basePresenter = new TBasePresenterImp(ParamsEnum.BEAN,this, "api/price/bean",null);
        basePresenter.load();
    }

    private void initView() {
        listBeans = new ArrayList<>();
        toolbarTitle.setText("充值");
        toolbarRightText.setText("充值记录");
        LinearLayoutManager manager =new LinearLayoutManager(this);
        adapter=new RechargeBeanAdapter(listBeans,this);
        activityRechargeRc.setAdapter(adapter);
        activityRechargeRc.setLayoutManager(manager);
    }

    /**
     * The back container and its icon both close the screen, and the right-hand text opens the
     * recharge history.
     */
    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.toolbar_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.toolbar_right_text:
                startActivity(new Intent(this,RechargeHistoryActivity.class));

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (basePresenter != null)
            basePresenter.onDestroy();
        if (listBeans != null)
            listBeans.clear();
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getData(String data,ParamsEnum type) {
        Log.i("rachargedxcm", "getData: data=" + data);
        switch (type) {
            case BEAN:
                // Gson returns null for null or empty JSON, which the check below catches before
                // any field is read.
                BeanEntity beanEntity=new Gson().fromJson(data,BeanEntity.class);
                if (beanEntity!=null)
                {
                   // The nested getBean().getBean() value is the balance count shown in the
                   // header.
                   int bean=beanEntity.getData().getBean().getBean();
                   activityRechargeBean.setText(String.valueOf(bean));
                    // the list is reloaded on every restart, so drop the old entries first
                    listBeans.clear();
                    listBeans.addAll(beanEntity.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                break;
            case MAKE_ORDER:
                WxPayEntity wxPayEntity=new Gson().fromJson(data,WxPayEntity.class);
                // Code "200" means the order was created and getData() holds the payment fields;
                // any other code shows the server's msg as a long toast.
                if (wxPayEntity.getCode().equals("200")) {
                    toWXPayNotSign(wxPayEntity.getData());
                }else
                    ToastUtils.showLongToast(this,wxPayEntity.getMsg());
                // Runs on both outcomes, so adapter.closePopay is called whether or not the
                // payment request is sent.
                adapter.closePopay();
                break;

        }
    }

    @Override
    public void checkLogin(ResponseEntity responseEntity) {
        // Code "201" leads to the login screen. NEW_TASK | CLEAR_TASK removes every activity in
        // the task before LoginActivity opens, and finish also ends this one.
        if (responseEntity.getCode().equals("201"))
        {
            Toast.makeText(this,"登录失效，请重新登录！",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageListener(MessageEventListener listener )
    {
        // Only logs the price as an int. A non-numeric price just logs the NumberFormatException,
        // and the order below still goes ahead with the raw string.
        try {
            Log.i("dxcm", "MessageListener: position=" + Integer.parseInt((String) listener.getMsg().get("price"))+listener.getType());
        } catch (NumberFormatException e) {
          Logger.e(e.toString());
        }
        switch (listener.getType())
        {
            case RECHARGE:
                // The order sends product "bean", price and amount copied from the event's "price"
                // and "bean" entries, and trade_type fixed at "2". The reply arrives in getData as
                // MAKE_ORDER.
                Map<String,String> params = new ArrayMap<>();
                params.put("product","bean");
                params.put("price",listener.getMsg().get("price"));
                params.put("amount",listener.getMsg().get("bean"));
                params.put("trade_type", "2");
                rechargePresenter = new TBasePresenterImp(ParamsEnum.MAKE_ORDER,this, "api/weixinpay/makeOrders",params);
                rechargePresenter.load();
                break;


        }
    }
    public void toWXPayNotSign(WxPayEntity.DataBean dataBean) {
        // The API is created with a null app id, and registerApp then registers the appid that the
        // server returned for this order.
        iwxapi = WXAPIFactory.createWXAPI(this,  null); //初始化微信api
        iwxapi.registerApp(dataBean.getAppid()); //注册appid
        // The Runnable captures dataBean and iwxapi, then builds and sends the PayReq on a new
        // thread rather than the main thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //封装请求参数
                PayReq request = new PayReq();

                request.appId = dataBean.getAppid();
                request.partnerId = dataBean.getPartnerid();
                request.prepayId= dataBean.getPrepayid();
                request.packageValue = dataBean.getPackageX();
                request.nonceStr= dataBean.getNoncestr();
                // PayReq.timeStamp is a String field, so the timestamp value goes through
                // String.valueOf.
                request.timeStamp= String.valueOf(dataBean.getTimestamp());
                request.sign= dataBean.getSign();
                iwxapi.sendReq(request);//发送调起微信的请求

            }
        };
        Thread mythread = new Thread(runnable);
        mythread.start();//开始执行
    }

}
