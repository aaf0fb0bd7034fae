package com.zennelio.yueyue.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennelio.yueyue.entity.YaoyueYeListEntity;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.MovieDetailActivity;

/**
 * Opens the app's screens with the extras each one reads.
 */
public class ActivityUtils {
    public static void jumpAcitity(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }

    public static void startHomeActivity(Context context) {
        jumpAcitity(context, HomeActivity.class);
    }

    public static void startMovieDetailActivity(Context context, YaoyueYeListEntity.DataBean.ListBean movie) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra("movieID", String.valueOf(movie.getMovieID()));
        intent.putExtra("movieNameCN", movie.getMovieName());
        intent.putExtra("image", movie.getImage());
        intent.putExtra("score", movie.getScore());
        intent.putExtra("director", movie.getDirector());
        intent.putExtra("info", movie.getInfo());
        intent.putExtra("time", movie.getRelaseTime());
        context.startActivity(intent);
    }

    /** UserInfoActivity, by name until it is in the build; it reads the "massage" bundle. */
    public static void startUserInfoActivity(Context context, String uid, String issueTime, String dateid, String uName) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", uid);
        bundle.putString("issueTime", issueTime);
        bundle.putString("dateid", dateid);
        bundle.putString("uName", uName);
        context.startActivity(new Intent().setClassName(context, "com.zennelio.yueyue.ui.activity.UserInfoActivity")
                .putExtra("massage", bundle));
    }
}
