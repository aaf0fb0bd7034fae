package com.zennelio.yueyue.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast in the middle of the screen. type: 1 done, 2 refused or failed, 3 under way (shown
 * longer).
 */
public class ToastUtilCenter {
    public static void showToast(Context context, String msg, int type) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg,
                type == 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
