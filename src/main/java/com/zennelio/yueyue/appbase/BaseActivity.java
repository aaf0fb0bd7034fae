package com.zennelio.yueyue.appbase;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.utils.SPUtils;
import com.google.gson.Gson;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The saved login reply, or null while logged out.
     */
    public UserInfoEntity getUserInfoEntity() {
        String userInfo = (String) SPUtils.get(App.appContext, "userInfo", "");
        return TextUtils.isEmpty(userInfo) ? null : new Gson().fromJson(userInfo, UserInfoEntity.class);
    }
}
