package com.zennelio.yueyue.utils;

import android.content.Context;
import android.content.Intent;

import com.zennelio.yueyue.ui.activity.HomeActivity;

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
}
