/*
 * Confirms the currently bound phone number by SMS before a new one can be set. initData reads the
 * stored mobile and shows it inside a coloured prompt. Tapping ver_phone posts to
 * "api/sms/checkMoblie" and starts a 60-second TimeCount that locks the button; the toolbar's
 * right text posts the typed code to "api/sms/checkSMS". getData routes each reply by its
 * ParamsEnum tag, and a "200" for the code check opens BindNewCellPhone. User details come from
 * the "userInfo" JSON in SPUtils, parsed again on every click.
 */
package com.zennelio.yueyue.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import java.util.Map;

public class BindPhoneNumber extends BaseActivity implements TBaseView {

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
    @BindView(R.id.verification_phone)
    TextView verificationPhone;
    @BindView(R.id.ver_phone)
    Button verPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * One timer per screen, built in initView and restarted by each press of the send button.
     */
    private TimeCount time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bind_phone_number);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // A missing key yields null, which string concatenation shows as the text "null".
        String mobile = (String) SPUtils.getAll(this).get("mobile");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("点击按钮后，验证码短信发送到+86 "+mobile+",请在下方输入验证码：");
        // The span offsets assume an 11-character mobile. The text before the number is 18
        // characters: 14 characters of prompt, then "+86 ". So 14 to 29 covers "+86 " plus the
        // number, and 29 to 40 covers the 11-character closing prompt, for a total of 40. A
        // shorter number makes the last span end past the text, which SpannableStringBuilder
        // rejects with an exception.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK),0,13,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLUE),14,29,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK),29,40,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        verificationPhone.setText(spannableStringBuilder);
    }

    private void initView() {
        // 60000 ms in total with 1000 ms steps gives one tick each second for one minute.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象

        toolbarTitle.setText("手机绑定");
        toolbarRightText.setText("确定");
    }

    @OnClick({R.id.toolbar_right_text, R.id.ver_phone, R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onClick(View view) {
        // Parsed before the switch, so every click, back included, reads and parses the stored
        // user JSON.
        String json = (String) SPUtils.get(this,"userInfo","");
        Gson gson = new Gson();
        UserInfoEntity userInfoEntity = gson.fromJson(json,UserInfoEntity.class);
        switch (view.getId()) {
            case R.id.toolbar_right_text:
                String code = etPhone.getText().toString().trim();
                // An empty code shows a toast and sends nothing.
                if(!code.isEmpty()){
                    Map<String,String> map = new HashMap<>();
                    map.put("mobile",userInfoEntity.getData().getMobile());
                    map.put("uid",userInfoEntity.getData().getUid());
                    map.put("code",code);
                    map.put("type","0");
                    // A new presenter is made for each request; the CHECK_SMS tag tells getData
                    // which branch handles the reply.
                    new TBasePresenterImp(ParamsEnum.CHECK_SMS,this,"api/sms/checkSMS",map).load();
                }else{
                    ToastUtils.showLongToast(this,"验证码为空");
                }
                break;
            case R.id.ver_phone:
                Map<String,String> map = new HashMap<>();
                map.put("mobile",userInfoEntity.getData().getMobile());
                map.put("uid",userInfoEntity.getData().getUid());
                map.put("type","0");
                new TBasePresenterImp(ParamsEnum.CHECK_MOBLIE,this,"api/sms/checkMoblie",map).load();
                // The countdown starts as soon as the request is sent, whatever the reply; onTick
                // keeps the button unclickable until onFinish.
                time.start();
                break;
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
        }
    }

    @Override
    public void getData(String json, ParamsEnum paramsEnum) {
        switch (paramsEnum){
            case CHECK_MOBLIE:
                Log.d("tagea",json.toString());
                Gson gson = new Gson();
                ResponseEntity entity = gson.fromJson(json,ResponseEntity.class);
                // Only "200" gives feedback; any other code for the send request stays silent.
                if(entity.getCode().equals("200"))
                    ToastUtils.showLongToast(this,"验证码发送成功，请注意查看短息。");
                break;
            case CHECK_SMS:
                Gson gson1 = new Gson();
                ResponseEntity entity2 = gson1.fromJson(json,ResponseEntity.class);
                Log.i("registerdxcm", "MOBILE_REGIST: "+entity2.getCode());
                // Success opens BindNewCellPhone without finishing this screen, so back returns
                // here. Failure shows the server's message.
                if (entity2.getCode().equals("200"))
                    ActivityUtils.jumpAcitity(this,BindNewCellPhone.class);
                else
                    ToastUtils.showShortToast(this,entity2.getMsg());
                break;
        }
    }

    /**
     * Logs the response and shows the code-error toast for any entity passed in, whatever its
     * code.
     */
    @Override
    public void checkLogin(ResponseEntity entity) {
        Log.d("tagea",entity.getCode() + entity.getMsg());
        ToastUtils.showShortToast(this,"验证码错误！");
    }

    /**
     * An inner, non-static class, so its callbacks can reach verPhone.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label, clickability and blue background that onTick changed.
            verPhone.setText("重新获取验证码");
            verPhone.setClickable(true);
            verPhone.setBackgroundColor(Color.parseColor("#1b8dff"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            verPhone.setBackgroundColor(Color.parseColor("#999999"));
            verPhone.setClickable(false);
            // Integer division truncates, so 59400 ms left shows 59.
            verPhone.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}
