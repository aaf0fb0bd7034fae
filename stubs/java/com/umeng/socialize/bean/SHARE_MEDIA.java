/*
 * Stand-in for Umeng share (com.umeng.socialize, not served): the platforms, with the package of
 * the app each one shares through.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), SINA("com.sina.weibo"),
    QQ("com.tencent.mobileqq"), QZONE("com.tencent.mobileqq");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
