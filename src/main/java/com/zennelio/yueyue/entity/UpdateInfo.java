package com.zennelio.yueyue.entity;

/**
 * update.json: the newest app version and where its apk is.
 */
public class UpdateInfo {
    private String serverVersion;
    private String versionName;
    private String updateurl;
    private String upgradeinfo;

    public String getServerVersion() {
        return serverVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public String getUpgradeinfo() {
        return upgradeinfo;
    }
}
