/*
 * Shows the message layout, binds it with ButterKnife, then runs initData, which has an empty
 * body.
 */
package com.zennelio.yueyue.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.appbase.BaseActivity;

public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
         ButterKnife.bind(this);
        initData();
    }
    /**
     * Pauses JPush delivery for the whole app context; resumePush below restarts it.
     */
    private void stopPush() {
        JPushInterface.stopPush(App.appContext);
    }

    private void resumePush() {
        JPushInterface.resumePush(App.appContext);
    }
    private void initData() {
    }
}
