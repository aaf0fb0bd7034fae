/*
 * Takes a mobile number and, once it is non-empty and passes RegexUtils.isMobileSimple, opens the
 * code screen through ActivityUtils.startCodeAct. The button pressed picks the mode: the
 * change-password button passes the find-back mode and registerNextBtn passes the code-login mode.
 * Both buttons use the same trimmed input and the same checks; only the mode text differs. The
 * toolbar is set up after ButterKnife binding in onCreate.
 */
package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.RegularUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;

public class ForgotPsAct extends BaseActivity {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout mToolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @BindView(R.id.etv_forgot)
    EditText mEtvForgot;
    /**
     * Bound as a field, but the handler uses it only through its clicks.
     */
    @BindView(R.id.registerNextBtn)
    TextView mRegisterNextBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotps);
        ButterKnife.bind(this);
        initToolbar();

    }

    private void initToolbar() {
        mToolbarTitle.setText("忘记密码");
        mToolbarRightText.setVisibility(View.GONE);
        mToolbarRightIcon.setVisibility(View.GONE);
    }

    /**
     * Four click targets share one handler, and the switch dispatches on view id.
     */
    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.registerNextBtn, R.id.tv_btn_change_ps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn_iv:
            case R.id.toolbar_back_btn:
                finish();
                break;
            case R.id.tv_btn_change_ps:
                //找回密码操作
                String mobile = mEtvForgot.getText().toString().trim();
                if (RegularUtils.IsEmptyPhong(ForgotPsAct.this, mobile, "请输入手机号")) {
                    return;
                }
                // A 7-digit entry such as "1380013" fails this check, shows the error toast and
                // launches nothing.
                if (!RegexUtils.isMobileSimple(mobile)) {
                    ToastUtilCenter.showToast(ForgotPsAct.this, "输入手机号码不正确", 2);
                    return;
                }
                // This screen does not finish after launching, so pressing back on the code screen
                // returns here.
                ActivityUtils.startCodeAct(ForgotPsAct.this, "找回密码", mobile);
                break;
            case R.id.registerNextBtn:
                //手机号登陆
                String mobile1 = mEtvForgot.getText().toString().trim();
                if (RegularUtils.IsEmptyPhong(ForgotPsAct.this, mobile1, "请输入手机号")) {
                    return;
                }
                if (!RegexUtils.isMobileSimple(mobile1)) {
                    ToastUtilCenter.showToast(ForgotPsAct.this, "输入手机号码不正确", 2);
                    return;
                }
                ActivityUtils.startCodeAct(ForgotPsAct.this, "验证码登陆", mobile1);
                break;
        }

    }

}
