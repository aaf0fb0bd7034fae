/*
 * Settings screen: a toolbar plus rows for a new-version check, clearing the cache, opening
 * Bindings, logging out and "about". Every click on these rows and on the two back controls goes
 * to one onClick, which switches on the view id. Logging out removes the saved "userInfo" and the
 * push alias, then opens the login screen.
 */
package com.zennelio.yueyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.BaseActivity;
import com.zennelio.yueyue.urlInterface.UpLoadFiles;
import com.zennelio.yueyue.utils.ActivityUtils;
import com.zennelio.yueyue.utils.LocaUtil;
import com.zennelio.yueyue.utils.SPUtils;
import com.zennelio.yueyue.utils.ToastUtils;

/**
 * Implements no view callbacks and loads nothing on start; all its work happens in onClick.
 */
public class SetActivity extends BaseActivity{
    @BindView(R.id.toolbar_back_btn)
    LinearLayout toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.activity_set_newinfo)
    RelativeLayout activitySetNewinfo;
    @BindView(R.id.activity_set_clear)
    RelativeLayout activitySetClear;
    @BindView(R.id.activity_set_salf)
    RelativeLayout activitySetSalf;
    @BindView(R.id.activity_set_exit)
    RelativeLayout activitySetExit;
    @BindView(R.id.activity_set_about)
    RelativeLayout activitySetAbout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbarTitle.setText("设置");
        // The right-hand toolbar text is unused on this screen, so it is hidden.
        toolbarRightText.setVisibility(View.GONE);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_back_btn_iv, R.id.activity_set_clear, R.id.activity_set_salf, R.id.activity_set_exit, R.id.activity_set_newinfo, R.id.activity_set_about})
    public void onClick(View view) {
        // Each case ends with break, except the two back ids, which share one finish().
        switch (view.getId()) {
            case R.id.activity_set_newinfo:
                // The row only passes this activity and false to UpLoadFiles.getApkInfo; any
                // result or prompt comes from there.
                UpLoadFiles.getApkInfo(this, false);
                break;
            case R.id.activity_set_clear:
                // The size is read before clearAppCache, so the toast reports the amount being
                // removed and not the size left afterwards.
                LocaUtil locaUtil = new LocaUtil(this);
                ToastUtils.showLongToast(this, "清除" + locaUtil.getCacheSize());
                locaUtil.clearAppCache();
                break;
            case R.id.activity_set_salf:
                // Opens the Bindings screen through the shared ActivityUtils helper.
                ActivityUtils.jumpAcitity(this, Bindings.class);
                break;
            case R.id.activity_set_exit:
                // Logout removes the saved "userInfo", drops the push alias and notifications,
                // closes the home screen (if it still exists), opens login and closes this screen.
                SPUtils.remove(this, "userInfo");
                // JPushInterface.deleteAlias takes a sequence number, here 0, along with the
                // context.
                JPushInterface.deleteAlias(this,0);
                JPushInterface.clearAllNotifications(this);
                // HomeActivity.homeActivity is a static reference that can be null, so it is
                // checked before finish().
                if (HomeActivity.homeActivity != null) HomeActivity.homeActivity.finish();
                // Login opens before this screen closes, so the task does not go empty on logout.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.activity_set_about:
                ActivityUtils.startAboutActivity(SetActivity.this);
                break;
            case R.id.toolbar_back_btn_iv:
            case R.id.toolbar_back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only calls super; this screen holds no presenter or list that needs releasing.
        super.onDestroy();
    }


}
