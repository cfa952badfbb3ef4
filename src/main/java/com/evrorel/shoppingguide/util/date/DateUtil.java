/*
 * Formats a millisecond time with a new SimpleDateFormat on each call, so no formatter is shared
 * between calls. The month and day numbers come from parsing the formatted text.
 */
package com.evrorel.shoppingguide.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parts of a moment given in epoch milliseconds, in the device's time zone.
 */
public class DateUtil {

    public static int getMonth(long millis) {
        // "M" gives the month without padding, 1 to 12, as plain digits that parse directly.
        return Integer.parseInt(format("M", millis));
    }

    public static int getDay(long millis) {
        return Integer.parseInt(format("d", millis));
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatTime(long millis) {
        return format("HH:mm", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINESE).format(new Date(millis));
    }
}
