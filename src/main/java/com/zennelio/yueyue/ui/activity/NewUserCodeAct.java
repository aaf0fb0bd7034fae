/*
 * Collects the SMS verification code for a new phone-number registration and submits it with the
 * phone and password taken from the launching intent. A 60-second countdown starts on creation and
 * restarts on each resend. While it runs, the resend button shows the seconds left and ignores
 * taps. When it ends, the timer posts message 1 through a handler that holds only a weak
 * reference, and the activity then re-enables resending. Both requests go through a presenter that
 * reports back to getData with a ParamsEnum tag. A successful registration stores the response,
 * phone and password in preferences and opens the profile-head screen.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.HeadImageEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.PasswordView;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives presenter results as a TBaseView; of the PasswordView listener callbacks, only
 * passwordComplete does anything.
 */
public class NewUserCodeAct extends BaseActivity implements TBaseView, PasswordView.PasswordListener {


    @BindView(R.id.toolbar_back_btn)
    LinearLayout mToolbarBackBtn;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.passwordView)
    PasswordView mPasswordView;
    @BindView(R.id.btn_change_mode)
    Button mBtnChangeMode;
    @BindView(R.id.activity_main)
    RelativeLayout mActivityMain;

    /**
     * Created and started in onCreate, restarted by getCode, and cancelled and nulled in
     * onDestroy.
     */
    private Count mCount = null;
    /**
     * Both defaults are replaced in onCreate by the "phone" and "pw" extras, which are null when
     * the extra is absent.
     */
    String mPhone = "";
    String mPw = "";
    private String mCode;
    /**
     * Resend gate: it starts false, only handleMessage sets it true when the countdown ends, and
     * getCode sets it false again.
     */
    boolean isCanClick = false;
    private TBasePresenterImp basePresenter;
    /**
     * Built at field initialisation, so it exists before the timer can fire.
     */
    private RegistHandler handler = new RegistHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newusercode);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mPw = intent.getStringExtra("pw");
        mPhone = intent.getStringExtra("phone");
        initToolbar();
        // 60 * 1000 ms in total with 1000 ms ticks, so the label counts down about once a second
        // until onFinish runs.
        mCount = new Count(60 * 1000, 1000);
        mCount.start();
    }

    private void initToolbar() {
        mToolbarTitle.setText("验证码");
        mToolbarRightText.setVisibility(View.VISIBLE);
        mToolbarRightText.setText("确定");
        mToolbarRightIcon.setVisibility(View.GONE);
        mPasswordView.setMode(PasswordView.Mode.RECT);
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.toolbar_right_text, R.id.btn_change_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
                finish();
                break;
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.toolbar_right_text:
                // Reads the current entry straight from the view, so this value replaces anything
                // passwordComplete stored earlier.
                mCode = mPasswordView.getPassword();
                if (TextUtils.isEmpty(mCode)) {
                    ToastUtilCenter.showToast(this, "请输入验证码！", 2);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mPhone);
                map.put("code", mCode);
                map.put("passwd", mPw);
                map.put("source", "2");

                // Each request stores a new presenter in basePresenter; onDestroy releases
                // whichever one was stored last.
                basePresenter = new TBasePresenterImp(ParamsEnum.MOBILE_REGIST, this, "api/sms/mobileRegist", map);
                basePresenter.load();
                break;
            case R.id.btn_change_mode:
                // Taps made while the countdown runs do nothing.
                if (isCanClick) {
                    getCode();
                }
                break;
        }
    }

    private void getCode() {
        // The gate is closed and the timer restarted before the request goes out, so repeated taps
        // are ignored until onFinish opens the gate again.
        isCanClick = false;
        mCount.start();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        basePresenter = new TBasePresenterImp(ParamsEnum.SEND_MSM, this, "api/sms/sendMsm", map);
        basePresenter.load();
    }

    @Override
    public void getData(String result, ParamsEnum tag) {
        switch (tag) {
            case SEND_MSM:
                HeadImageEntity imageEntity = new Gson().fromJson(result, HeadImageEntity.class);
                if (!imageEntity.getCode().equals("200")) {
                    ToastUtilCenter.showToast(this, imageEntity.getMsg(), 2);
                }
                break;
            case MOBILE_REGIST: {
                UserInfoEntity userInfo = new Gson().fromJson(result, UserInfoEntity.class);
                // On "200", the raw JSON response is stored under "userInfo" along with the phone
                // and password, and this screen is finished so back navigation skips it.
                if (userInfo.getCode().equals("200")) {
                    SPUtils.put(getApplicationContext(), "userInfo", result);
                    SPUtils.put(getApplicationContext(), "mobile", mPhone);
                    SPUtils.put(getApplicationContext(), "wordps", mPw);
                    startActivity(new Intent(this, PerfectInformationHeadAct.class));
                    finish();
                } else {
                    ToastUtilCenter.showToast(this, userInfo.getMsg(), 2);
                }
            }
            break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity response) {
        // Shows the message from the presenter's response.
        ToastUtilCenter.showToast(this, response.getMsg(), 2);
    }

    @Override
    public void passwordComplete(String strPassword) {
        // Overwritten at submit time, where the code is read again from the view.
        mCode = strPassword;
    }

    @Override
    public void keyEnterPress(String strPassword, boolean isComplete) {

    }

    @Override
    public void passwordChange(String strPassword) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != basePresenter) {
            basePresenter.onDestroy();
        }
        if (null != mCount) {
            mCount.cancel();
            mCount = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Inner (non-static) class, so it uses the activity's mCount, handler and mBtnChangeMode
     * directly.
     */
    class Count extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public Count(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCount.cancel();
            // Message 1 is the only value handleMessage acts on; it opens the resend gate.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 45300 ms left divides to 45 with integer division, giving "45秒后重新发送".
            mBtnChangeMode.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }

    /**
     * Called by RegistHandler on the main thread; what == 1 re-enables resending and resets the
     * button label.
     */
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what == 1) {
            isCanClick = true;
            mBtnChangeMode.setText("重新获取");
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. The weak reference lets a
     * finished activity be collected, and a message arriving after that is dropped by the null
     * check.
     */
    private static class RegistHandler extends Handler {

        private WeakReference<NewUserCodeAct> mWeakReference;

        public RegistHandler(NewUserCodeAct activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != mWeakReference && null != mWeakReference.get()) {
                mWeakReference.get().handleMessage(msg);
            }
        }
    }
}
