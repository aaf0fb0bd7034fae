/*
 * Screen that confirms a new phone number by SMS. The number comes from the "mobile" extra. The
 * phone button asks the server to send a code as CHECK_MOBLIE and starts a 60-second TimeCount
 * that greys the button and shows the seconds left. The confirm text posts the entered code as
 * CHECK_SMS. Each click first parses the stored "userInfo" JSON to get the uid. getData handles
 * only CHECK_SMS.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class CodePhoneActivity extends BaseActivity implements TBaseView {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.toolbar_root)
    LinearLayout toolbarRoot;
    @BindView(R.id.new_phone)
    EditText newPhone;
    @BindView(R.id.verification)
    TextView verification;
    @BindView(R.id.phone)
    Button phone;
    /**
     * Replaced by each new request.
     */
    private TBasePresenterImp tBasePresenterImp;
    private String mobile;
    private TimeCount time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone_number);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Counts down 60000 ms in 1000 ms steps. The timer is created here and started on each
        // phone-button click.
        time = new TimeCount(60000, 1000);
        //设置标题栏
        toolbarTitle.setText("验证新手机号");
        toolbarRightText.setText("确定");
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");

    }

    private void initData() {
        // The span offsets assume an 11-digit number. The prefix fills indices 0 to 13, "+86 "
        // fills 14 to 17, the number fills 18 to 28, and the trailing 11 characters fill 29 to 40.
        // So span2 (14 to 29) colours "+86 " and the number blue. With a number of another length,
        // the ranges no longer line up with these parts.
        SpannableStringBuilder builder = new SpannableStringBuilder("点击按钮后，验证码短信发送到+86 " + mobile + ",请在下方输入验证码：");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(span, 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.BLUE);
        builder.setSpan(span2, 14, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(span3, 29, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        verification.setText(builder);

    }


    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        // Logs the raw reply before parsing.
        Log.d("tagea", data.toString());
        switch (paramsEnum) {
            case CHECK_SMS:
                Gson gson = new Gson();
                ResponseEntity entity = gson.fromJson(data, ResponseEntity.class);
                // A status string of "200" opens BindingSuccess. Any other status shows a fixed
                // toast instead of the server's message.
                if (entity.getCode().equals("200")) {
                    ActivityUtils.jumpAcitity(this, BindingSuccess.class);
                }else{
                    ToastUtils.showLongToast(this, "该手机号无法使用，请联系工作人员");
                }
                break;
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        // The entity's code and message are only logged. The user sees the same fixed text as a
        // failed check.
        Log.d("tagea", entity.getCode() + entity.getMsg());
        ToastUtils.showLongToast(this, "该手机号无法使用，请联系工作人员");
    }

    @OnClick({R.id.toolbar_back_btn_iv, R.id.phone, R.id.toolbar_right_text, R.id.toolbar_back_btn})
    public void onViewClicked(View view) {
        // Parsed on every click, back included. It uses the JSON that the code-login screen stored
        // under "userInfo", and its uid goes into both requests.
        String userInfo = (String) SPUtils.get(this, "userInfo", "");
        Gson gson = new Gson();
        UserInfoEntity entity = gson.fromJson(userInfo, UserInfoEntity.class);
        switch (view.getId()) {
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.phone:
                HashMap<String, String> p = new HashMap<>();
                p.put("mobile", mobile);
                p.put("uid", entity.getData().getUid());
                p.put("type", "0");
                tBasePresenterImp = new TBasePresenterImp(ParamsEnum.CHECK_MOBLIE, this, "api/sms/checkMoblie", p);
                tBasePresenterImp.load();
                //开始计时
                time.start();
                break;
            case R.id.toolbar_right_text:
                // Reads the code from the newPhone field.
                String code = newPhone.getText().toString().trim();
                HashMap<String , String> parameters = new HashMap<>();
                parameters.put("mobile",mobile);
                parameters.put("uid",entity.getData().getUid());
                parameters.put("code",code);
                parameters.put("type","1");
                tBasePresenterImp = new TBasePresenterImp(ParamsEnum.CHECK_SMS,this,"api/sms/checkSMS",parameters);
                tBasePresenterImp.load();
                break;
            case R.id.toolbar_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks and onFinish, which would otherwise keep changing the phone button.
        time.cancel();
    }

    //倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs on every tick. For example, 30000 ms left shows "(30) 秒后可重新发送" on a grey
            // background.
            phone.setBackgroundColor(Color.parseColor("#999999"));
            // Blocks further send requests while counting. onFinish makes the button clickable
            // again.
            phone.setClickable(false);
            phone.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Restores the retry text, clickability and blue background once the minute is over.
            phone.setText("重新获取验证码");
            phone.setClickable(true);
            phone.setBackgroundColor(Color.parseColor("#1b8dff"));
        }
    }

}
