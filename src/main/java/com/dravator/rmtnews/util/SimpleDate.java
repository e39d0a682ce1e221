/*
 * Formats the current day and time of day with the default locale and compares strings in those
 * two formats by parsing them to epoch millis. Each call builds its own SimpleDateFormat, so no
 * formatter is shared between calls or threads. Every comparison returns false on bad input rather
 * than throwing.
 */
package com.dravator.rmtnews.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the programme guide. Days are "yyyy-MM-dd", times of day "HH:mm"; anything that
 * does not parse counts as false.
 */
public class SimpleDate {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "HH:mm";

    /**
     * 是否为今天
     */
    public static boolean isToday(String day) {
        // Plain string equality with today's formatted day, so a day written without zero padding
        // never matches, even if it would parse to today.
        return day != null && day.equals(getYMDTime_());
    }

    /**
     * 当前时间是否在 [start, end) 内
     */
    public static boolean isCurrentTimeInBetween(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
        try {
            long startMillis = sdf.parse(start).getTime();
            long endMillis = sdf.parse(end).getTime();
            // The current time is formatted to HH:mm and parsed back so that it lands on the same
            // base day that parsing start and end gives, with seconds dropped: at 14:30:45 it
            // becomes 14:30, which lies inside [14:30, 15:00).
            long current = sdf.parse(sdf.format(new Date())).getTime();
            // An end before the start means the range runs past midnight: with 23:00 to 01:00,
            // 23:30 and 00:30 are inside and 12:00 is not. Equal start and end make an empty
            // range, so the result is always false.
            if (endMillis < startMillis) {
                return current >= startMillis || current < endMillis;
            }
            return current >= startMillis && current < endMillis;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * 当前时间 HH:mm
     */
    public static String getHMTime() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getYMDTime_() {
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(new Date());
    }

    /**
     * time1 是否晚于 time2（HH:mm）
     */
    public static boolean timeCompare(String time1, String time2) {
        return compare(TIME_PATTERN, time1, time2);
    }

    /**
     * day1 是否晚于 day2（yyyy-MM-dd）
     */
    public static boolean dayCompare(String day1, String day2) {
        return compare(DAY_PATTERN, day1, day2);
    }

    /**
     * Strictly greater, so equal values give false. Because a parse failure also gives false,
     * false does not prove the first value is not later. Parsing is lenient by default, so "24:30"
     * rolls into the next day and counts as later than "23:59".
     */
    private static boolean compare(String pattern, String first, String second) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return sdf.parse(first).getTime() > sdf.parse(second).getTime();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
