/*
 * Feedback screen: the user types advice and submits it, or taps the call text to phone a fixed
 * number. Submitting puts the trimmed text into adviceMap and sends it through a
 * TBasePresenterImp. The reply comes back in getData, which closes the screen on code "200" and
 * shows the server message otherwise. The call path first makes sure CALL_PHONE is granted through
 * EasyPermissions, then opens a confirm dialog whose confirm button dials at once.
 */
package com.zennelio.yueyue.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.ResponseEntity;
import com.zennelio.yueyue.model.ParamsEnum;
import com.zennelio.yueyue.presenter.BasePresenter;
import com.zennelio.yueyue.presenter.ImpPresenter.TBasePresenterImp;
import com.zennelio.yueyue.ui.view.BingoDialog;
import com.zennelio.yueyue.ui.view.TBaseView;
import com.zennelio.yueyue.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class UserAdviceActivity extends BaseActivity implements TBaseView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.toolbar_back_btn)
    LinearLayout mToolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @BindView(R.id.etv_useradvice)
    EditText mEtvUseradvice;
    @BindView(R.id.tv_useradvice_call)
    TextView mTvUseradviceCall;
    @BindView(R.id.fl_btn_useradvice)
    FrameLayout mFlBtnUseradvice;
    private BasePresenter basePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useradvice);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        mToolbarTitle.setText("意见反馈");
        mToolbarRightText.setVisibility(View.GONE);
        mToolbarRightIcon.setVisibility(View.GONE);
    }

    /**
     * The advice field is listed too but has no case in the switch, so a click on it does nothing
     * here.
     */
    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.etv_useradvice, R.id.tv_useradvice_call, R.id.fl_btn_useradvice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
            case R.id.tv_useradvice_call:
                requstPermission();
                break;
            case R.id.fl_btn_useradvice:
                String advice = mEtvUseradvice.getText().toString().trim();
                // Text that is empty after trimming shows a toast and sends nothing.
                if (TextUtils.isEmpty(advice)) {
                    ToastUtils.showLongToast(UserAdviceActivity.this, "意见反馈为空");
                    return;
                }
                // The same map is reused, so each submit overwrites its single "advice" entry.
                adviceMap.put("advice", advice);
                // getData treats every reply as the advice reply, since this is the only request
                // the screen makes.
                basePresenter = new TBasePresenterImp(ParamsEnum.USERADVICE, UserAdviceActivity.this, "api/Yueyue/userAdvice", adviceMap);
                basePresenter.load();
                break;
        }
    }


    public void requstPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // If the permission is already held, the dialog opens at once. Otherwise the system prompt
        // runs with request code 101, and onPermissionsGranted opens the dialog after approval.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "APP需要申请以下权限", 101, perms);
        } else {
            showMyDialog();
        }
    }

    private void showMyDialog() {
        BingoDialog mBingGoDialog = new BingoDialog();
        // initDialog receives a callback that fills in the inflated layout. The button listeners
        // capture mBingGoDialog, so it must stay effectively final.
        mBingGoDialog.initDialog(R.layout.dialog_mainpermissions, false, 0, new BingoDialog.GetViewFormGroup() {
            @Override
            public void onGroupChildget(View mView) {
                ((TextView) mView.findViewById(R.id.customdialog_title)).setText("");
                ((TextView) mView.findViewById(R.id.customdialog_content)).setText("tel:555-0100");
                // Confirm dials and then closes the dialog; the rest button only closes it.
                mView.findViewById(R.id.customdialog_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone();
                        if (mBingGoDialog != null) {
                            mBingGoDialog.dismiss();
                        }
                    }
                });
                mView.findViewById(R.id.customdialog_rest).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBingGoDialog != null) {
                            mBingGoDialog.dismiss();
                        }
                    }
                });
            }
        });
        mBingGoDialog.show(getSupportFragmentManager(), "photoDialog");
    }

    /**
     * ACTION_CALL places the call without a dialer step and needs CALL_PHONE. requstPermission
     * checks that permission before this dialog can open.
     */
    @SuppressLint("MissingPermission")
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "555-0100");
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showMyDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Initialised with the instance, before onCreate runs, so the map is ready wherever it is
     * declared in the class.
     */
    private Map<String, String> adviceMap = new ArrayMap<>();

    @Override
    public void getData(String data, ParamsEnum paramsEnum) {
        // paramsEnum is not read: every reply is parsed as a ResponseEntity.
        ResponseEntity responseEntity = new Gson().fromJson(data, ResponseEntity.class);
        if (responseEntity.getCode().equals("200")) {
            Toast.makeText(UserAdviceActivity.this, "意见提交成功！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            ToastUtils.showLongToast(UserAdviceActivity.this, responseEntity.getMsg());
        }
    }

    @Override
    public void checkLogin(ResponseEntity entity) {
        // Only code "201" acts: it opens the login screen in a fresh task with the old task
        // cleared, then closes this one.
        if (entity.getCode().equals("201")) {
            Toast.makeText(UserAdviceActivity.this, "登录失效，请重新登录！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(UserAdviceActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }
}
