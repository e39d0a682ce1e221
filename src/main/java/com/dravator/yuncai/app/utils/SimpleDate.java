/*
 * Static date and time helpers built on SimpleDateFormat and Calendar. They parse and reformat
 * strings, zero-pad clock fields, compare "HH:mm" clock times with the current time, shift a
 * timestamp by minutes, count days between calendars and produce relative "time ago" labels. There
 * is no shared state: each call builds its own formatter in the default locale and time zone.
 * Parse failures are printed and turned into null, false or the original string, except in
 * getTimeMillis, which throws ParseException to its caller.
 */
package com.dravator.yuncai.app.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SimpleDate {

    
    /**
     * 日期转换1
     * 
     * @param dateStr
     * @return
     */
    public static Date convertStr2Date(String dateStr, String parten) {
        // Returns null for an empty pattern or string, and also when parsing fails, because date
        // is still null after the catch.
        if (TextUtils.isEmpty(parten)||TextUtils.isEmpty(dateStr)) {
            return null;
        }
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(parten);
            date = sdf.parse(dateStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String convertStr2AntherText(String dateStr,String srcPattern,String destPattern)  {
        if (TextUtils.isEmpty(dateStr)||TextUtils.isEmpty(srcPattern)||TextUtils.isEmpty(destPattern)){
            // Hands back the input unchanged on empty arguments or a parse failure, so callers
            // always get something they can display.
            return  dateStr;
        }

        try {
            Date date=new SimpleDateFormat(srcPattern).parse(dateStr);
            SimpleDateFormat sdf = new SimpleDateFormat(destPattern);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return  dateStr;

    }
    public static String convertWeekDemo() {
      // Reformats a fixed sample timestamp into the Chinese year-month-day form, followed by the
      // locale's weekday name and the hour and minute.
      return   convertStr2AntherText("2018-10-01 12:00:00","yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日 E  HH:mm");
    }

    
    
    /**
     * 获取时间格式
     */
    public static String getDate() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);// 获取年份
        int month = ca.get(Calendar.MONTH);// 获取月份
        int day = ca.get(Calendar.DATE);// 获取日
        int minute = ca.get(Calendar.MINUTE);// 分
        int hour = ca.get(Calendar.HOUR_OF_DAY);// 小时
        // Calendar.MONTH is zero-based, hence the +1. Hour and minute are zero-padded but month
        // and day are not: month index 2, hour 9 and minute 5 become "3" and "09:05".
        return "" + year + '/' + (month + 1) + '/' + day + ' '
                + formatDate(hour + "") + ':' + formatDate(minute + "");
    }

    public static long getMinuteAdd(long time, int minuteAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Relies on Calendar's lenient mode to carry overflow: minute 50 plus 20 becomes minute 10
        // of the next hour, and a negative minuteAdd borrows backwards. The milliseconds are left
        // unchanged.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), getDay(calendar), getHour(calendar), getMinute(calendar) + minuteAdd, getSecond(calendar));
        return calendar.getTimeInMillis();
    }

    public static String getHMTime() {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date());
    }

    /**
     * Pads only single-character strings: "7" becomes "07", while "12" and null or empty input
     * come back unchanged.
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        if (date.length() == 1) {
            return "0" + date;
        }
        return date;
    }

    public static String getCurrentHourMinute() {
        Calendar calendar = Calendar.getInstance();
        // Unlike getHMTime, this puts spaces around the colon, for example "09 : 05".
        return formatDate(calendar.get(Calendar.HOUR_OF_DAY)+ "") + " : "
                + formatDate(calendar.get(Calendar.MINUTE) + "");
    }

    /**
     * 描述：判断日期大小
     * @param DATE1
     * @param DATE2
     * @return
     */
    public static boolean dayCompare(String DATE1, String DATE2) {
        boolean isOk = false;
        // Both strings must match "yyyy-MM-dd HH:mm". The method is true only when DATE1 is
        // strictly later; equal times or an unparseable string give false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = sdf.parse(DATE1);
            Date dt2 = sdf.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                isOk = true;
            }
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
        return isOk;
    }

    /**
     * Uses the same pattern as dayCompare but lets ParseException reach the caller instead of
     * swallowing it.
     */
    public static long getTimeMillis(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dt1 = sdf.parse(date);
        return dt1.getTime();
    }



    /**
     * 判断当前时间是否在 某个时间范围内
     * @param start
     * @param end
     * @return
     */
    public static boolean isCurrentTimeInBetween(String start ,String end){

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        try {
            // Parsing "HH:mm" puts each value on the same base day, so only clock time is
            // compared. The start is inclusive and the end exclusive. When start is later than end
            // the window wraps past midnight: 22:00–06:00 contains 23:30 and 05:59 but not 06:00.
            // Equal start and end make an empty window.
            long startMillis=sdf.parse(start).getTime();
            long endMillis=sdf.parse(end).getTime();
            // Formatting now to "HH:mm" and parsing it back drops the date and the seconds, so the
            // current time lands on the same base day as start and end.
            long currentTimeMillis=sdf.parse(sdf.format(new Date(System.currentTimeMillis()))).getTime();
            //时间是否在一定时间范围内
            if (startMillis<=endMillis ? (currentTimeMillis>=startMillis&&currentTimeMillis<endMillis)
                    : (currentTimeMillis>=startMillis||currentTimeMillis<endMillis)){
                return true;
            }


        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 是否已过指定时间范围
     * @param time
     * @return
     */
    public static boolean isOutCurrentTime( String time){

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        try {
            long timeMillis=sdf.parse(time).getTime();
            // Uses the same reparse step, so the result is true only once the current minute is
            // strictly past time. During the matching minute itself it is false.
            long currentTimeMillis=sdf.parse(sdf.format(new Date(System.currentTimeMillis()))).getTime();

            if (currentTimeMillis>timeMillis){
                return true;
           }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

	public static boolean timeCompare(String DATE1, String DATE2) {
		boolean isOk = false;
		// Compares two clock times only and is true when DATE1 is strictly later; parse failures
		// give false.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		try {
			Date dt1 = sdf.parse(DATE1);
			Date dt2 = sdf.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				isOk = true;
			}
		} catch (ParseException exception) {
			exception.printStackTrace();
		}
		return isOk;
	}

    public static String getWeek(Calendar calendar) {
        // 获取星期

        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);// 获取星期

        // Calendar.SUNDAY is 1 and maps to "七", so the week runs from Monday "一" to Sunday "七".
        // The initial value covers anything outside 1..7.
        String weekStr = "一";
        switch (dayWeek) {
            case 1:
                weekStr = "七";
                break;
            case 2:
                weekStr = "一";
                break;
            case 3:
                weekStr = "二";
                break;
            case 4:
                weekStr = "三";
                break;
            case 5:
                weekStr = "四";
                break;
            case 6:
                weekStr = "五";
                break;
            case 7:
                weekStr = "六";
                break;
        }

        return weekStr;
    }

    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DATE);
    }

    public static int getHour(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    public static int getSecond(Calendar calendar) {
        return calendar.get(Calendar.SECOND);
    }

    /**
     * 计算两个日期间相隔天数
     * @param startDate
     * @param endDate
     * @return
     */
    public static int getDayInterval(Calendar startDate, Calendar endDate){
        BigInteger start = BigInteger.valueOf(startDate.getTimeInMillis());
        BigInteger end = BigInteger.valueOf(endDate.getTimeInMillis());
        // One day in milliseconds. The l suffix makes the multiplication a long.
        BigInteger oneday = BigInteger.valueOf(60 * 60 * 24 * 1000l);
        // BigInteger division truncates toward zero: 36 hours gives 1, and endDate 36 hours before
        // startDate gives -1.
        BigInteger interval = (end.subtract(start)).divide(oneday);
        // Integer.parseInt throws NumberFormatException if the day count does not fit in an int.
        return Integer.parseInt(String.valueOf(interval));
    }
    /**
     * 显示距今过去的时间
     * @param datetime
     * @return
     */
    public static String getPassTime(long datetime) {
        long interval=System.currentTimeMillis()-datetime;
        // The relative form covers ages from 0 up to exactly 24 hours inclusive. Future timestamps
        // give a negative interval and, like older ones, fall to the date form. For example, 59 s
        // gives "刚刚", 5 min 30 s gives "5分钟前" and 90 min gives "1小时前".
        if (interval>=0&&interval<=24*60*60*1000){
            //小于1小时内显示多少分钟前
            if (interval<60*1000){
                return    "刚刚";
            }else if (interval<60*60*1000){
                long  minutes= interval/(60*1000);
                return minutes+"分钟前";
                //小于24小时内显示多少小时内
            }else{
                long  hour=interval/(60*60*1000);
                return hour+"小时前";
            }

        }else {
            //大于24 小时以外显示具体日期年-月-日
            return SimpleDate.getFormatTime(datetime,"yyyy-MM-dd");
        }

    }
     public static String getFormatTime(long datetime,String pattern) {
         Calendar currentCal = Calendar.getInstance();
         // The Calendar only turns the millisecond value into a Date in the default time zone
         // before it is formatted with the given pattern.
         currentCal.setTimeInMillis(datetime);
         Date date = currentCal.getTime();
         SimpleDateFormat sdf = new SimpleDateFormat(pattern);
         return  sdf.format(date);


     }
}
