package com.zennelio.yueyue.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class CommonUtils {
    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
