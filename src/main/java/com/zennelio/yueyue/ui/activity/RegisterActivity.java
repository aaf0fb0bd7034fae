/*
 * Runs the first registration step: checks the typed phone number and password, then asks the
 * server through a presenter to send an SMS code to that phone. The presenter calls back into
 * getData with a ParamsEnum tag that picks the branch. On SEND_MSM success, the phone and password
 * are handed to NewUserCodeAct. On MOBILE_REGIST success, the account JSON is saved, a push alias
 * is set and the profile screen opens. A Count timer and a weak-reference RegistHandler together
 * restore the resend label when the countdown ends, and onDestroy stops both.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.RegexUtils;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.customView.ClearEditText;
import com.zennelio.yueyue.entity.HeadImageEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.RegularUtils;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/*

 * 注册页面

 */

public class RegisterActivity extends BaseActivity implements TBaseView{

    @BindView(R.id.toolbar_back_btn)
    LinearLayout mToolbarBackBtn;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;

    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;

    @BindView(R.id.register_user_agreement)
    TextView mRegisterUserAgreement;

    @BindView(R.id.telephone_register)
    ClearEditText mTelephoneRegister;

    @BindView(R.id.password_register)
    ClearEditText mPasswordRegister;

    @BindView(R.id.activity_regist_tv_safecode)
    TextView mActivityRegistTvSafecode;

    @BindView(R.id.activity_regist_tv_time)
    TextView mActivityRegistTvTime;

    @BindView(R.id.activity_regist_edt_safecode)
    EditText mActivityRegistEdtSafecode;

    @BindView(R.id.registerNextBtn)
    TextView mRegisterNextBtn;

    private String mCode;
    private TBasePresenterImp basePresenter;//p逻辑层
    /**
     * Built in onCreate with a 60 s span and 1 s ticks; onTick writes the remaining seconds and
     * onFinish posts message 1 to the handler.
     */
    private Count mCount = null;//倒计时
    /**
     * Set by the SEND_MSM branch of getData: true when the server answered code "200", false
     * otherwise.
     */
    private boolean isRegistor = false;//验证码是否发送成功
    boolean isCanClick = false;
    /**
     * Created during field initialisation on the main thread, so its messages run on the main
     * looper; the weak reference keeps a queued message from pinning a destroyed activity.
     */
    private RegistHandler handler = new RegistHandler(this);
    String mUserName;//手机号唯一标示
    String password;//密码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initToolbar();
        // 60*1000 ms total with 1000 ms ticks, so the label counts down from about 59 to 0
        // seconds.
        mCount = new Count(60*1000, 1000);
    }
    /*
     * 初始化toolbar
     */
    private void initToolbar() {
        mToolbarTitle.setText("注册");
        mToolbarRightText.setVisibility(View.GONE);
        mToolbarRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // basePresenter is only set once getCode has run, hence the null check; only the most
        // recent presenter is released.
        if (basePresenter != null)
            basePresenter.onDestroy();
        if (mCount != null) {
            // Cancelling here keeps onFinish from touching views or the handler after the activity
            // is gone.
            mCount.cancel();
            mCount = null;
        }
        if (handler != null) {
            // Passing null drops every pending callback and message, including a message 1 posted
            // by Count.onFinish.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @OnClick({R.id.toolbar_back_btn,R.id.toolbar_back_btn_iv, R.id.register_user_agreement,R.id.activity_regist_tv_safecode, R.id.registerNextBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            //用户协议
            case R.id.register_user_agreement:
                ActivityUtils.startUserAgreenmentAct(this);
                break;

            case R.id.registerNextBtn:
                // Both values are trimmed before validation. Checks run in order (phone empty,
                // phone format, password empty, password length), and the first failure returns
                // early; getCode runs only when all pass.
                mUserName = mTelephoneRegister.getText().toString().trim();
                password = mPasswordRegister.getText().toString().trim();
                //对手机号判空
                if (RegularUtils.IsEmptyPhong(this, mUserName, "手机号码不能为空")) return;
                //判断手机号是否合法
                if (!RegexUtils.isMobileSimple(mUserName)) {
                    ToastUtilCenter.showToast(RegisterActivity.this, "输入手机号码不正确", 2);
                    return;

                } else if (RegularUtils.IsEmptyPhong(this,password, "请输入密码")) {

                    return;
                } else if (RegularUtils.getStrLength(password) < 6) {

                    // A password rejected by this check is one that RegularUtils.getStrLength
                    // measures as shorter than 6, for example a 5-character "abc12".
                    ToastUtilCenter.showToast(this, "密码长度不够"+"，应为6-0位", 2);
                    return;
                }
                //获取验证码信息
                getCode();
                break;
        }
    }

    /**
     * get the registing verification code.
     */
    private void getCode() {

        isCanClick = false;
        //请求数据
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mUserName);
        // Only "mobile" goes into this request; the password stays in the field until it is passed
        // on in the SEND_MSM branch. A new presenter replaces any earlier one on each tap.
        basePresenter = new TBasePresenterImp(ParamsEnum.SEND_MSM, RegisterActivity.this, "api/sms/sendMsm", params);
        basePresenter.load();
    }

    /**
     * 响应网络请求的接口回调信息
     *
     * @param result 网络请求返回的json串数据
     */
    @Override
    public void getData(String result, ParamsEnum type) {
        // The tag passed to the presenter comes back here and selects how the JSON is parsed.
        switch (type) {

        case MOBILE_REGIST:/*注册界面请求*/
            UserInfoEntity entity = new Gson().fromJson(result, UserInfoEntity.class);
            //判断code 是否为200 是则执行对应操作
            if (entity.getCode().equals("200")) {
                // The raw JSON is stored under "userInfo", the key Report later reads for uid and
                // token. The push alias is the token followed by the uid.
                SPUtils.put(getApplicationContext(), "userInfo", result);//存取账户信息

                //注册后自动登陆，注册极光别名
                JPushInterface.setAlias(this, 0, entity.getData().getToken()+entity.getData().getUid());
                //跳转完善信息界面
                Intent intent = new Intent(this,PerfectInformationHeadAct.class);
                RegisterActivity.this.startActivity(intent);
                // finish removes this screen from the back stack once registration has succeeded.
                finish();
            }else {
                ToastUtilCenter.showToast(this,entity.getMsg(), 2);
            }
            break;
        case SEND_MSM:
            // Parsed as HeadImageEntity only for its code and msg; a code other than "200" shows
            // the server message.
            HeadImageEntity headImageEntity = new Gson().fromJson(result, HeadImageEntity.class);
            //判断code 是否为200 是则执行对应操作
            if (headImageEntity.getCode().equals("200")) {
                isRegistor = true;
                Intent intent =new Intent(this,NewUserCodeAct.class);
                // Phone and password travel as extras "phone" and "pw". This activity is not
                // finished, so pressing back returns here.
                intent.putExtra("phone",mUserName);
                intent.putExtra("pw",password);
                startActivity(intent);
            }else{
                isRegistor = false;
                ToastUtilCenter.showToast(this,headImageEntity.getMsg(), 2);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        ToastUtilCenter.showToast(this, entity.getMsg(), 2);
    }

    /**
     * 重置倒计时
     */
    class Count extends CountDownTimer {

        /**
         * Countdown that drives the resend label; it reaches the handler only through message 1.
         */
        public Count(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCount.cancel();
            // Message 1 routes through RegistHandler to the activity's handleMessage, which swaps
            // the labels back.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59400 ms shows "59秒后重新发送".
            mActivityRegistTvTime.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the only link is the weak
     * reference.
     */
    private static class RegistHandler extends Handler {

        private WeakReference<RegisterActivity> mWeakReference;

        public RegistHandler(RegisterActivity activity) {
            mWeakReference = new WeakReference<RegisterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the message is dropped.
            if (mWeakReference != null && mWeakReference.get() != null) {
                mWeakReference.get().handleMessage(msg);
            }
        }
    }

    /**
     * Only what == 1 is handled: the countdown text is hidden and the code label shows "重新获取"
     * again. Other values are ignored.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mActivityRegistTvSafecode.setText("重新获取");
                mActivityRegistTvTime.setVisibility(View.GONE);
                mActivityRegistTvSafecode.setVisibility(View.VISIBLE);
                break;
        }
    }
}
