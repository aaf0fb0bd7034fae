/*
 * Screen where the user enters an SMS code sent to the phone number passed in the intent. The
 * "type" extra decides whether it serves password recovery or code login. Pressing the code button
 * disables it, starts a 60-second Count timer and asks the presenter to send a code. When the
 * timer finishes it posts message 1 through RegistHandler, which enables the button again.
 * Confirming either forwards the phone and code to FindBackPsAct or sends a login request, whose
 * reply comes back in getData. onDestroy releases the presenter, the timer and the handler.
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

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.RegularUtils;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CodeAct extends BaseActivity implements TBaseView {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout mToolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @BindView(R.id.tv_code_phone)
    TextView mTvCodePhone;
    @BindView(R.id.text_code_btn)
    TextView mTextCodeBtn;
    @BindView(R.id.etv_code_act)
    EditText mEtvCodeAct;

    /**
     * onCreate overwrites this with the intent's "type" extra, which is null when that extra is
     * absent.
     */
    String mType = "找回密码";
    private TBasePresenterImp basePresenter;
    private String mCode;
    private CodeAct.Count mCount = null;
    String mPhone = "";
    /**
     * Created with the activity and holding it only weakly. The timer's finish message reaches the
     * activity through it.
     */
    private CodeAct.RegistHandler handler = new CodeAct.RegistHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // This value picks the branch in both getCode and the confirm click.
        mType = intent.getStringExtra("type");
        mPhone = intent.getStringExtra("phone");
        mTvCodePhone.setText(mPhone);
        initToolbar();
        // 60000 ms in total with a 1000 ms tick, so onTick runs about once a second for a minute.
        // The timer is only created here; getCode starts it.
        mCount = new CodeAct.Count(60000, 1000);
    }

    private void initToolbar() {
        mToolbarTitle.setText(mType);
        mToolbarRightText.setVisibility(View.VISIBLE);
        mToolbarRightText.setText(getString(R.string.text_queding));
        mToolbarRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.toolbar_back_btn_iv, R.id.toolbar_back_btn, R.id.text_code_btn, R.id.toolbar_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn_iv:
            // The back icon and the back layout both close the screen.
            case R.id.toolbar_back_btn:
                finish();
                break;
            case R.id.text_code_btn:
                getCode();
                break;
            case R.id.toolbar_right_text:
                String code = mEtvCodeAct.getText().toString().trim();
                // Returns early when the helper returns true for the entered code. The prompt text
                // is passed to that helper.
                if (RegularUtils.IsEmptyPhong(this, code, "请输入验证码！")) {
                    return;
                }
                // Recovery sends nothing here. FindBackPsAct receives the phone and code under the
                // extra keys "moblie" and "code" and finishes the flow.
                if (mType.equals("找回密码")) {
                    Intent intent = new Intent(this, FindBackPsAct.class);
                    intent.putExtra("moblie", mPhone);
                    intent.putExtra("code", mEtvCodeAct.getText().toString().trim());
                    startActivity(intent);
                    finish();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", mPhone);
                    params.put("code", code);
                    // Each request replaces basePresenter, so onDestroy only releases the most
                    // recent one.
                    basePresenter = new TBasePresenterImp(ParamsEnum.SMS_LOGIN, this, "api/user/smsLogin", params);
                    basePresenter.load();
                }
                break;
        }
    }

    private void getCode() {
        // The countdown starts before the request and whether or not it succeeds. A type other
        // than the two below starts it but sends nothing. The button stays disabled until it ends.
        mTextCodeBtn.setEnabled(false);
        mCount.start();

        Map<String, String> params = new HashMap<>();
        if (mType.equals("找回密码")) {
            params.put("mobile", mPhone);
            params.put("type", 1 + "");
            params.put("uid", "0");
            basePresenter = new TBasePresenterImp(ParamsEnum.CHECK_MOBLIE, this, "api/sms/checkMoblie", params);
            basePresenter.load();
        } else if (mType.equals("验证码登陆")) {
            params.put("mobile", mPhone);
            params.put("login", "1");
            basePresenter = new TBasePresenterImp(ParamsEnum.SEND_MSM, this, "api/sms/sendMsm", params);
            basePresenter.load();
        }

    }

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        // Only SMS_LOGIN does anything. SEND_MSM is ignored, and CHECK_MOBLIE matches no case, so
        // the send-code replies have no effect here.
        switch (paramsEnum) {
            case SEND_MSM:
                break;
            case SMS_LOGIN:
                UserInfoEntity obj = new Gson().fromJson(data, UserInfoEntity.class);
                // The status is compared as the string "200", not as a number.
                if (obj.getCode().equals("200")) {
                    // Keeps the raw reply JSON under "userInfo". CodePhoneActivity reads it back
                    // and parses it into UserInfoEntity to get the uid.
                    SPUtils.put(App.appContext, "userInfo", data);
                    SPUtils.put(App.appContext, "mobile", mPhone);
                    // An isEdit of 0 leads to PerfectInformationHeadAct. Any other value goes to
                    // the home screen. Both paths then finish this screen.
                    if (obj.getData().getIsEdit() == 0) {
                        startActivity(new Intent(this, PerfectInformationHeadAct.class));
                    } else {
                        ActivityUtils.startHomeActivity(this);
                    }
                    finish();
                } else {
                    ToastUtilCenter.showToast(this, obj.getMsg(), 2);
                }
        }

    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        ToastUtils.showLongToast(this, entity.getMsg());
    }

    /**
     * Runs through RegistHandler. What 1 is sent only by Count.onFinish and resets the button
     * text and enables it again.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mTextCodeBtn.setText("重新获取");
                mTextCodeBtn.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.onDestroy();
        }
        if (mCount != null) {
            mCount.cancel();
            mCount = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Static, and holding the activity through a WeakReference, so a queued message does not keep
     * a destroyed activity alive.
     */
    private static class RegistHandler extends Handler {

        private WeakReference<CodeAct> mWeakReference;

        public RegistHandler(CodeAct codeAct) {
            mWeakReference = new WeakReference<>(codeAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message is dropped when the activity has already been collected.
            if (mWeakReference != null && mWeakReference.get() != null) {
                CodeAct codeAct = mWeakReference.get();
                codeAct.handleMessage(msg);
            }
        }
    }

    /**
     * An inner class rather than a static one, so its callbacks can reach mTextCodeBtn, mCount and
     * handler directly.
     */
    class Count extends CountDownTimer {
        public Count(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mCount.cancel();
            // Hands the re-enable step to handleMessage through the handler instead of changing
            // the button here.
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division floors the time. For example, 45999 ms left shows "45秒后重新发送".
            mTextCodeBtn.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }
}
