/*
 * Login screen that checks the phone and password fields, sends them to "api/user/mobileLogin"
 * through a presenter and handles the reply in getData. onCreate binds views with ButterKnife
 * before initView fills the phone field, so the binding has to come first. A valid login click
 * creates a TBasePresenterImp with this activity as its view, and the reply returns through
 * getData tagged ParamsEnum.LOGIN. A "200" code saves the reply and credentials, sets the push
 * alias and moves on to profile setup or home. Other codes show the server message, and onDestroy
 * releases the last presenter.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.customView.ClearEditText;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.KeyBoardUtils;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity  extends BaseActivity implements TBaseView {
    /*
   登录界面激活加载Activity
    */
    @BindView(R.id.login_avather)
    ImageView loginAvather;
    @BindView(R.id.telephone)
    ClearEditText telephone;
    @BindView(R.id.password)
    ClearEditText password;
    @BindView(R.id.loginBtn)
    ImageView loginBtn;
    @BindView(R.id.loginBySms)
    TextView loginBySms;
    @BindView(R.id.forgetPassword)
    TextView forgetPassword;
    @BindView(R.id.wechat_login)
    ImageButton wechatLogin;
    @BindView(R.id.qq_login)
    ImageButton qqLogin;

    /**
     * Replaced on every valid login click; only the most recent presenter is released in
     * onDestroy.
     */
    private BasePresenter basePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_login);
            ButterKnife.bind(this);
            initView();
    }

    /**
     * Pre-fills the phone number saved after the last successful login; the default "" leaves the
     * field as it is. Then the keyboard for the phone field is closed.
     */
    private void initView() {
        String mobile = (String) SPUtils.get(App.appContext, "mobile", "");
        if (!TextUtils.isEmpty(mobile)) {
            telephone.setText(mobile);
        }
        KeyBoardUtils.closeKeybord(telephone,this);
    }

    /**
     * wechat_login is listed here but has no case in the switch, so its clicks reach the default
     * branch and do nothing.
     */
    @OnClick({R.id.loginBtn, R.id.loginBySms,R.id.forgetPassword,
            R.id.wechat_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                // Checks run in order: an empty phone shakes that field and stops before the
                // password is looked at. Both values are trimmed only after the checks, so input
                // made only of spaces passes and is sent as an empty string.
                if (TextUtils.isEmpty(telephone.getText())) {
                    telephone.setShakeAnimation();
                    Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_LONG).show();
                } else {
                    if (TextUtils.isEmpty(password.getText())) {
                        password.setShakeAnimation();
                        Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_LONG).show();
                    } else {
                        String mobile = telephone.getText().toString().trim();
                        String wordps = password.getText().toString().trim();

                        Map<String, String> params = new HashMap<>();
                        params.put("mobile", mobile);
                        params.put("passwd", wordps);

                        // The LOGIN tag lets getData tell this reply apart. The params map carries
                        // the keys "mobile" and "passwd".
                        basePresenter = new TBasePresenterImp(ParamsEnum.LOGIN, this, "api/user/mobileLogin", params);
                        basePresenter.load();
                    }
                }
                break;
            case R.id.loginBySms:
                // Opens registration in "send_msm" mode with the current phone text, or "" when
                // getText returns null.
                ActivityUtils.startRegisterActivity(this, "send_msm",
                        telephone.getText() == null ? "" : telephone.getText().toString().trim());
                break;
            case R.id.forgetPassword:
                ActivityUtils.startForgotPsAct(this);//忘记密码
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // basePresenter stays null if no login was attempted, hence the check.
        if(basePresenter!=null) basePresenter.onDestroy();
    }

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        switch (paramsEnum) {
            case LOGIN:
                // Parses the raw reply; the code is compared as the string "200", not as a number.
                UserInfoEntity entity = new Gson().fromJson(data, UserInfoEntity.class);
                if (entity.getCode().equals("200")) {

                    // The raw JSON reply is stored under "userInfo", and the trimmed phone and
                    // password under "mobile" and "wordps". The stored "mobile" is what initView
                    // reads on the next launch.
                    SPUtils.put(getApplicationContext(), "userInfo", data);//保存到本地
                    SPUtils.put(getApplicationContext(), "mobile", telephone.getText().toString().trim());
                    SPUtils.put(getApplicationContext(), "wordps", password.getText().toString().trim());


                    //登陆成功,设置别名
                    JPushInterface.setAlias(this, 0, entity.getData().getToken() + entity.getData().getUid());

                    // An isEdit of 0 sends the user to PerfectInformationHeadAct, and any other
                    // value goes to the home screen.
                    if (entity.getData().getIsEdit()==0) {   //判断是否已填写资料   0是未填写，1是已填写。
                        Intent intent = new Intent(this, PerfectInformationHeadAct.class);
                        startActivity(intent);
                    } else {                    //主页
                        ActivityUtils.startHomeActivity(this);
                    }
                    // finish runs on both branches, so going back from the next screen does not
                    // return to this login screen.
                    finish();
                } else {
                    // Any code other than "200" shows the server's message and leaves the user on
                    // this screen.
                    ToastUtilCenter.showToast(this, entity.getMsg(), 2);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows the message of the given response with the same toast helper used for a failed login.
     */
    @Override
    public void checkLogin(ResponseEntity entity) {
        ToastUtilCenter.showToast(this, entity.getMsg(), 2);
    }

}
