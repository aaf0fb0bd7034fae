/*
 * Checks whether the server has a newer build and, if so, gets it. A caller chains from(activity),
 * the setters and then update(isSilent). update compares the server's version code with the
 * installed one and asks through a dialog unless silent. download then hands apkPath either to the
 * in-app downloader or to a browser view.
 */
package com.zennelio.yueyue.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Offers the update when the server's version code is above the app's, then downloads the apk in
 * the app (DOWNLOAD_BY_APP) or hands its URL to the browser.
 */
public class UpdateAppUtils {
    public static final int DOWNLOAD_BY_BROWSER = 1003;
    public static final int DOWNLOAD_BY_APP = 1004;
    /**
     * Static, so the instance setter showNotification changes it for every later instance as well.
     */
    public static boolean showNotification = true;
    public static boolean needFitAndroidN = true;

    private final Activity activity;
    private int serverVersionCode;
    private String serverVersionName;
    private String apkPath;
    private String updateInfo;
    /**
     * Any value other than DOWNLOAD_BY_APP makes download open apkPath in a browser.
     */
    private int downloadBy = DOWNLOAD_BY_APP;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils serverVersionCode(int code) {
        serverVersionCode = code;
        return this;
    }

    public UpdateAppUtils serverVersionName(String name) {
        serverVersionName = name;
        return this;
    }

    public UpdateAppUtils apkPath(String path) {
        apkPath = path;
        return this;
    }

    public UpdateAppUtils showNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public UpdateAppUtils updateInfo(String info) {
        updateInfo = info;
        return this;
    }

    public UpdateAppUtils downloadBy(int by) {
        downloadBy = by;
        return this;
    }

    /**
     * Does nothing when the app is up to date; otherwise asks first, unless silent.
     */
    public void update(boolean isSilent) {
        int localVersionCode;
        try {
            localVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package info ends the check with no dialog and no download.
            return;
        }
        // Equal codes count as up to date. Example: server 5 against installed 4 goes on, while
        // server 4 stops here. An unset serverVersionCode stays 0 and offers nothing to an
        // installed code of 0 or more.
        if (serverVersionCode <= localVersionCode) {
            return;
        }
        if (isSilent) {
            download();
            return;
        }
        // The title joins the server's version name, so name 1.1 shows 发现新版本 1.1. The 取消 button
        // has no listener and only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + serverVersionName)
                .setMessage(updateInfo)
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .show();
    }

    private void download() {
        if (downloadBy == DOWNLOAD_BY_APP) {
            DownloadAppUtils.download(activity, apkPath, serverVersionName);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath)));
        }
    }
}
