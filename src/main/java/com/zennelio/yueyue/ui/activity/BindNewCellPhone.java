/*
 * First step of changing the bound phone number: the user types a new number and taps the
 * toolbar's right text. A trimmed entry of 11 characters is passed as the "mobile" extra to
 * CodePhoneActivity, and this screen closes. Any other length shows an error toast and keeps the
 * screen open. The back container and the back icon both just finish.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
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

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.utils.ToastUtils;

public class BindNewCellPhone extends BaseActivity {

    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bind_new_cell_phone);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbarTitle.setText("修改绑定手机");
        toolbarRightText.setText("下一步");
    }

    @OnClick({R.id.toolbar_right_text, R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_text:
                String phone = etNewPhone.getText().toString().trim();
                // Only the length is checked. Any 11 characters pass after trimming, while 10 or
                // 12 are rejected.
                if(phone.length() == 11) {
                    Intent intent = new Intent(this,CodePhoneActivity.class);
                    intent.putExtra("mobile",phone);
                    startActivity(intent);

                    // Finishing after the start means back from CodePhoneActivity skips this
                    // screen.
                    finish();
                }else
                    ToastUtils.showLongToast(this,"手机号输入错误");
                break;
            case R.id.toolbar_back_btn:
            case R.id.toolbar_back_btn_iv:
                finish();
                break;
        }
    }
}
