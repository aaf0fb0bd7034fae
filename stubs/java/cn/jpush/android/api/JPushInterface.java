/*
 * Stand-in for JPush's JPushInterface (the push service is not rebuilt here): it keeps the alias
 * and the stopped state on this device; no message is sent or received.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;
    private static boolean stopped;

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
