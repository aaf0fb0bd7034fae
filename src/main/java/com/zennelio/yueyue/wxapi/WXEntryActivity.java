/*
 * Inherits all Umeng WeChat callback handling unchanged, adding no behavior of its own.
 */
package com.zennelio.yueyue.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
