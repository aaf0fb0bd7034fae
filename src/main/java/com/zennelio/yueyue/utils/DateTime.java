package com.zennelio.yueyue.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the lists show them.
 */
public class DateTime {
    /**
     * An epoch time in seconds as "HH:mm" today, "昨天" yesterday, "MM-dd" earlier this year and
     * "yyyy-MM-dd" before.
     */
    public String getTimePoint(Long seconds) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(seconds * 1000);
        Calendar today = Calendar.getInstance();
        String pattern;
        if (then.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) - 1) {
            return "昨天";
        } else {
            pattern = "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(then.getTimeInMillis()));
    }
}
