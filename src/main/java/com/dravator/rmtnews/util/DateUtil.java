/*
 * Date string helpers: today's date in any pattern, and shifting a yyyy-MM-dd date by whole days.
 */
package com.dravator.rmtnews.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * 今天的日期，按给定格式
     */
    public static String getDateTady(String pattern) {
        // A new SimpleDateFormat on each call, since instances are not thread-safe; a bad pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 指定日期（yyyy-MM-dd）前后 dayOffset 天的日期，格式不变；日期无法解析时原样返回
     */
    public static String getDateStr(String day, int dayOffset) {
        SimpleDateFormat sdf = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        try {
            Date date = sdf.parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add carries into month and year: the last day of a month plus 1 gives day 1
            // of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
            return sdf.format(calendar.getTime());
        } catch (ParseException | NullPointerException e) {
            // Unparsable or null input comes back unchanged, null included.
            return day;
        }
    }
}
