package com.zennelio.yueyue.utils;

/**
 * The star sign of a birth date.
 */
public class ConstellationUtils {
    private static final String[] NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The first day of the next sign in each month, January first. */
    private static final int[] STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** "yyyy-MM-dd" (or "yyyy-M-d") to its sign, e.g. "1996-05-20" to "金牛座"; "" when not a date. */
    public static String transformatBirth(String birth) {
        String[] parts = birth == null ? new String[0] : birth.trim().split("-");
        if (parts.length < 3) {
            return "";
        }
        try {
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length())).trim());
            if (month < 1 || month > 12) {
                return "";
            }
            return NAMES[day < STARTS[month - 1] ? month - 1 : month];
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
