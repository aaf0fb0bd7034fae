package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.utils.ActivityUtils;

/**
 * 账号与安全: the bound phone number; its row leads to changing it.
 */
public class Bindings extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindings);
        ((TextView) findViewById(R.id.toolbar_title)).setText("账号与安全");
        findViewById(R.id.toolbar_back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.rl_bindings_phone).setOnClickListener(v -> ActivityUtils.jumpAcitity(this, BindPhoneNumber.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.tv_bindings_phone)).setText(getUserInfoEntity().getData().getMobile());
    }
}
