/*
 * Phone-binding screen. onCreate binds the toolbar, the phone-number text and the modify button,
 * then initView sets the title to "手机绑定" and hides the right toolbar text before initData runs.
 */
package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.entity.UserInfoEntity;

public class MobilePhone extends BaseActivity {

    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.modify_binding_phone)
    Button ModifyBindingPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Builds a hint with HTML font color tags, placing the mobile number from a UserInfoEntity
     * after "+86".
     */
    private void initData() {
        String hint = "点击按钮后，验证码短信发到<font color='#FF0000'>+86  "
                + new UserInfoEntity().getData().getMobile().toString()
                + "<font color='#FFffff'>,请在下方输入验证码：";
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound toolbar views.
     */
    private void initView() {
        toolbarTitle.setText("手机绑定");
        toolbarRightText.setVisibility(View.GONE);
    }

    @OnClick(R.id.modify_binding_phone)
    public void onClick(View view) {
    }

}
