/*
 * Stand-in for Umeng share (com.umeng.socialize, not served): share() hands the page (title, text
 * and URL) to the platform's app as an ACTION_SEND text, with no SDK and no server, then reports
 * onStart and onResult (onError if the app cannot take it) to the listener on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                try {
                    activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .setPackage(platform.getPackageName())
                            .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                            .putExtra(Intent.EXTRA_TEXT, web.getDescription() + " " + web.toUrl()));
                    listener.onResult(platform);
                } catch (ActivityNotFoundException e) {
                    listener.onError(platform, e);
                }
            }
        });
    }
}
