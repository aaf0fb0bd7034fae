/*
 * Collects a new password twice, checks it, and sends it with the mobile number and code from the
 * launching Intent to api/User/forgetPassword through a TBasePresenterImp. The presenter replies
 * through the TBaseView callbacks. getData parses the reply and moves to LoginActivity when its
 * code is "200". checkLogin shows the message and, for code "10007", reopens the code screen using
 * the mobile stored by the click handler. ButterKnife must bind the views in onCreate before
 * initToolbar runs, because the toolbar fields are null until then.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.HeadImageEntity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.RegularUtils;
import com.zennelio.yueyue.utils.ToastUtilCenter;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FindBackPsAct extends BaseActivity implements TBaseView {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout mToolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @BindView(R.id.etv_findbackps_new)
    EditText mEtvFindbackpsNew;
    @BindView(R.id.etv_findbackps_agin)
    EditText mEtvFindbackpsAgin;
    /**
     * Set from the Intent only when the confirm button passes every check; checkLogin reads it, so
     * it is still null if that callback arrives before any submit.
     */
    String mobile;
    /**
     * Replaced by a new presenter on each valid submit; earlier instances are not kept.
     */
    private BasePresenter basePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findbackps);
        ButterKnife.bind(this);
        initToolbar();

    }

    /**
     * Reuses the shared toolbar layout: sets the title and hides the right-hand text and icon,
     * which this screen does not use.
     */
    private void initToolbar() {
        mToolbarTitle.setText("修改密码");
        mToolbarRightText.setVisibility(View.GONE);
        mToolbarRightIcon.setVisibility(View.GONE);
    }

    /**
     * Both back targets close the screen. The confirm button runs its checks in order and stops at
     * the first one that fails, each with its own toast.
     */
    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.tv_btn_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.tv_btn_queding:
                String password = mEtvFindbackpsNew.getText().toString().trim();
                String psagin = mEtvFindbackpsAgin.getText().toString().trim();
                // A true result from IsEmptyPhong ends the handler before any request is built.
                if (RegularUtils.IsEmptyPhong(FindBackPsAct.this, password, "密码不能为空")) {
                    return;
                }
                if (RegularUtils.IsEmptyPhong(FindBackPsAct.this, psagin, "密码不能为空")) {
                    return;
                }
                // Both fields must reach length 6 as counted by RegularUtils.getStrLength; for
                // example "12345" against "123456" stops here, before the equality check.
                if (RegularUtils.getStrLength(password) < 6 | RegularUtils.getStrLength(psagin) < 6) {
                    ToastUtilCenter.showToast(FindBackPsAct.this, "密码长度不够，应为6-0位", 2);
                    return;
                }
                // Compares the trimmed texts, so "abc123 " and "abc123" count as equal.
                if (!password.equals(psagin)) {
                    ToastUtilCenter.showToast(FindBackPsAct.this, "两次密码不一致！", 2);
                    return;
                }
                //做保存密码操作
                Intent intent = getIntent();
                // The key "moblie" is read exactly as spelled; the launching screen must store the
                // extra under this same key, or mobile is null.
                mobile = intent.getStringExtra("moblie");
                String code = intent.getStringExtra("code");
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("code", code);
                // Both copies are sent, although the check above has already found them equal.
                params.put("passwd", password);
                params.put("passwd2", psagin);
                // The ParamsEnum tag is passed back to getData, which uses it to tell which
                // request a reply belongs to.
                basePresenter = new TBasePresenterImp(ParamsEnum.FORGET_PASSWORD, this, "api/User/forgetPassword", params);
                basePresenter.load();

                break;
        }
    }

    /**
     * Handles only FORGET_PASSWORD; other tags fall through the switch and are ignored. The reply
     * is parsed with Gson into HeadImageEntity. Only a code of exactly "200" opens LoginActivity
     * and closes this screen; any other code shows the server's msg.
     */
    @Override
    public void getData(String resultNote, ParamsEnum paramsEnum) {
        Log.i("findbackpsact", "getData: " + paramsEnum + ";" + resultNote);
        switch (paramsEnum) {
            case FORGET_PASSWORD:
                HeadImageEntity headImageEntity = new Gson().fromJson(resultNote, HeadImageEntity.class);
                if (headImageEntity.getCode().equals("200")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtils.showLongToast(this, headImageEntity.getMsg());
                }
                break;
        }
    }

    /**
     * Always shows the entity's message; only code "10007" also restarts the code screen in
     * find-back mode with the stored mobile and finishes this screen.
     */
    @Override
    public void checkLogin(ResponseEntity entity) {
        ToastUtils.showLongToast(this, entity.getMsg());
        if (entity.getCode().equals("10007")) {
            ActivityUtils.startCodeAct(this, "找回密码", mobile);
            finish();
        }
    }
}
