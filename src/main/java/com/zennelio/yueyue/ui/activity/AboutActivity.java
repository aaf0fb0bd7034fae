package com.zennelio.yueyue.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.toolbar_title)).setText("关于我们");
        findViewById(R.id.toolbar_back_btn).setOnClickListener(v -> finish());
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.app_name) + " v" + version);
    }
}
