/*
 * Turns download-progress broadcasts into a progress notification and, once progress reaches 100,
 * launches the system package installer for the downloaded APK. The receiver reads its switches
 * and the file path from static fields of UpdateAppUtils and DownloadAppUtils, so those fields
 * must be set before the broadcasts arrive.
 */
package com.zennelio.yueyue.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 *
 * 接收下载进度的广播
 */

public class UpdateAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra counts as 0, so only an explicit 100 triggers the install step.
        int progress = intent.getIntExtra("progress", 0);
        String title = intent.getStringExtra("title");
        NotificationManager manager = null;

        if (UpdateAppUtils.showNotification) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setContentTitle("正在下载 " + title);
            notificationBuilder.setSmallIcon(android.R.mipmap.sym_def_app_icon);
            notificationBuilder.setProgress(100, progress, false);
            Notification notification = notificationBuilder.build();
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Reusing id 1 replaces the previous notification, so a single bar advances instead of
            // new ones stacking up; the maximum of 100 makes progress a percentage.
            manager.notify(1, notification);
        }

        if (progress == 100) {
            if (manager != null) {
                manager.cancel(1);
            }

            if (DownloadAppUtils.downloadUpdateApkFilePath != null) {

                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                File file = new File(DownloadAppUtils.downloadUpdateApkFilePath);
                // On Android N and later with adaptation enabled, the file is shared through a
                // FileProvider content Uri with read permission granted; otherwise a plain file
                // Uri is used.
                if (UpdateAppUtils.needFitAndroidN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }

                // NEW_TASK is required to start an activity from a receiver's non-activity
                // Context.
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(installIntent);
            }

        }
    }
}
