package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;

/**
 * The end of a number change, opened by CodePhoneActivity once the new number is bound.
 */
public class BindingSuccess extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_success);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.binding_success_title);
        findViewById(R.id.toolbar_back_btn).setOnClickListener(v -> finish());
    }
}
