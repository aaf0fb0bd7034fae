package com.zennelio.yueyue.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One progress dialog at a time. type 3: work in progress, shown until the next call; 1 (done)
 * and 2 (failed): the message replaces the current one and the dialog closes after 1.5 s.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;
    private static Context owner;

    public static void show(Context context, String msg, int type) {
        if (dialog == null || !dialog.isShowing() || owner != context) {
            dialog = new ProgressDialog(context);
            owner = context;
            dialog.setMessage(msg);
            dialog.show();
        } else {
            dialog.setMessage(msg);
        }
        if (type != 3) {
            final ProgressDialog shown = dialog;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shown.isShowing()) {
                        shown.dismiss();
                    }
                }
            }, 1500);
        }
    }
}
