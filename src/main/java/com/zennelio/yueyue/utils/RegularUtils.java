package com.zennelio.yueyue.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegularUtils {
    /**
     * True, after showing msg, when the text is empty.
     */
    public static boolean IsEmptyPhong(Context context, String text, String msg) {
        if (TextUtils.isEmpty(text)) {
            ToastUtilCenter.showToast(context, msg, 2);
            return true;
        }
        return false;
    }

    /**
     * Length in display width: a Chinese character counts as two.
     */
    public static int getStrLength(String text) {
        int length = 0;
        for (char c : text.toCharArray()) {
            length += c > 0x7f ? 2 : 1;
        }
        return length;
    }

    /**
     * True when the text, a list of items each ended by "|" (e.g. "12|7|"), holds the item exactly.
     */
    public static boolean containsItem(String item, String text) {
        return Pattern.compile("(^|\\|)" + Pattern.quote(item) + "\\|").matcher(text).find();
    }
}
