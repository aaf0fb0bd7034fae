/*
 * Downloads on a new background thread, streams the response into the external cache dir and
 * broadcasts progress as it goes. During the copy, progress tops out at 99; 100 is sent only after
 * the file is closed and its path is stored in the static field.
 */
package com.zennelio.yueyue.utils;

import android.content.Context;
import android.content.Intent;

import com.zennelio.yueyue.urlInterface.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update apk and reports its progress (0-100) to UpdateAppReceiver.
 */
public class DownloadAppUtils {
    public static String downloadUpdateApkFilePath;

    public static void download(final Context context, final String url, final String title) {
        // The application context is used so the thread keeps no reference to the caller's screen.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = new File(appContext.getExternalCacheDir(), title + ".apk");
                try (Response response = OkHttpUtil.getOkHttpClientUtil(appContext)
                        .newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Scaled to 99 so the copy never reports completion by itself; for
                            // example, 5,000,000 of 10,000,000 bytes gives 49. An unknown length
                            // (-1) reports 0 throughout.
                            int progress = total > 0 ? (int) (done * 99 / total) : 0;
                            // Only changes are broadcast, and progress never falls, so there are
                            // at most 100 sends during the copy however small the reads are.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                send(appContext, progress, title);
                            }
                        }
                    }
                    downloadUpdateApkFilePath = apk.getAbsolutePath();
                    send(appContext, 100, title);
                } catch (Exception e) {
                    // On any failure the path is cleared and 100 is never sent.
                    downloadUpdateApkFilePath = null;
                }
            }
        }).start();
    }

    private static void send(Context context, int progress, String title) {
        context.sendBroadcast(new Intent(context, UpdateAppReceiver.class)
                .putExtra("progress", progress).putExtra("title", title));
    }
}
