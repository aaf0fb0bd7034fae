/*
 * Stand-in for Umeng share's WeChat callback screen (com.umeng.socialize, not served). WeChat is
 * not installed here, so no callback ever has anything to hand on: the screen just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
