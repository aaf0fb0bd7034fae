/*
 * Static helpers that build each screen's Intent and start it from the caller's context. Most go
 * through jumpAcitity with no extras, while the others attach the keys their target reads. Callers
 * that need a result back pass an Activity and a request code instead of a plain Context.
 */
package com.zennelio.yueyue.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennelio.yueyue.entity.YaoyueYeListEntity;
import com.zennelio.yueyue.ui.activity.AboutActivity;
import com.zennelio.yueyue.ui.activity.AddTagActivity;
import com.zennelio.yueyue.ui.activity.CodeAct;
import com.zennelio.yueyue.ui.activity.ForgotPsAct;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.activity.MovieDetailActivity;
import com.zennelio.yueyue.ui.activity.RegisterActivity;
import com.zennelio.yueyue.ui.activity.UserAgreenmentAct;
import com.zennelio.yueyue.ui.activity.UserInfoActivity;

/**
 * Opens the app's screens with the extras each one reads.
 */
public class ActivityUtils {
    /**
     * Starts the target with an empty Intent; this is the shared path for every screen that takes
     * no extras.
     */
    public static void jumpAcitity(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }

    public static void startHomeActivity(Context context) {
        jumpAcitity(context, HomeActivity.class);
    }

    public static void startLoginActivity(Context context) {
        jumpAcitity(context, LoginActivity.class);
    }

    public static void startUserAgreenmentAct(Context context) {
        jumpAcitity(context, UserAgreenmentAct.class);
    }

    public static void startForgotPsAct(Context context) {
        jumpAcitity(context, ForgotPsAct.class);
    }

    /**
     * RegisterActivity reads neither type nor phone: the number is entered there.
     */
    public static void startRegisterActivity(Context context, String type, String phone) {
        jumpAcitity(context, RegisterActivity.class);
    }

    /**
     * type is CodeAct's title and mode: "找回密码" or "验证码登陆".
     */
    public static void startCodeAct(Context context, String type, String phone) {
        context.startActivity(new Intent(context, CodeAct.class).putExtra("type", type).putExtra("phone", phone));
    }

    /**
     * The picked value comes back to onActivityResult under "tags".
     */
    public static void startInformatLabelAct(Activity activity, String type, String tags, int requestCode) {
        // The same two keys, "type" and "tags", go to AddTagActivity whatever the caller means by
        // them.
        activity.startActivityForResult(new Intent(activity, AddTagActivity.class).putExtra("type", type).putExtra("tags", tags), requestCode);
    }

    public static void startEditActivity(Activity activity, String type, String text, int requestCode) {
        // Reuses the tag screen: the text is sent under the "tags" key, so it comes back under
        // that key too.
        startInformatLabelAct(activity, type, text, requestCode);
    }

    public static void startMovieDetailActivity(Context context, YaoyueYeListEntity.DataBean.ListBean movie) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        // The ID is sent as a String, so the detail screen must read it with getStringExtra; the
        // release time goes under the key "time".
        intent.putExtra("movieID", String.valueOf(movie.getMovieID()));
        intent.putExtra("movieNameCN", movie.getMovieName());
        intent.putExtra("image", movie.getImage());
        intent.putExtra("score", movie.getScore());
        intent.putExtra("director", movie.getDirector());
        intent.putExtra("info", movie.getInfo());
        intent.putExtra("time", movie.getRelaseTime());
        context.startActivity(intent);
    }

    /** UserInfoActivity reads the "massage" bundle. */
    public static void startUserInfoActivity(Context context, String uid, String issueTime, String dateid, String uName) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", uid);
        bundle.putString("issueTime", issueTime);
        bundle.putString("dateid", dateid);
        bundle.putString("uName", uName);
        // The four values travel inside one Bundle rather than as separate extras, so the screen
        // must first get the bundle and then read each value from it.
        context.startActivity(new Intent(context, UserInfoActivity.class).putExtra("massage", bundle));
    }

    /** The settings' 关于我们 screen. */
    public static void startAboutActivity(Context context) {
        jumpAcitity(context, AboutActivity.class);
    }
}
