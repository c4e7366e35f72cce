/*
 * Static helpers that turn month offsets from the current moment, clock strings and year-month
 * strings into formatted dates, millisecond values, day counts and weekday numbers. Most methods
 * take Calendar.getInstance(), shift it by monthOffset months with Calendar.add, and read the year
 * and the zero-based MONTH plus 1. Several then build an unpadded "year-month-day time" string
 * that Mutils reformats. getEndTime takes its month-end day from getLeftMonthLastDay with the same
 * offset. Each call makes its own SimpleDateFormat in the default time zone and locale.
 */
package com.cynerix.performance.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {


    /**
     * 将时间转化成毫秒
     */
    public static Long convertTimeToLong(String date) {
        // Only hours and minutes are parsed, so the result is the offset on the epoch day in local
        // time. In UTC, "08:30" gives 30,600,000. Unparseable or null input is caught and yields
        // 0.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long time = 0;
        try {
            Date date1 = sdf.parse(date);
            time = date1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将年月转化成毫秒
     */
    public static Long convertDateToLong(String date) {
        // Parses to midnight on the first day of that month in local time. A string that does not
        // parse returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        long time = 0;
        try {
            Date date1 = sdf.parse(date);
            time = date1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 毫秒转为年-月
     */
    public static String getDate(long time) {
        String dateStr = "yyyy-MM";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateStr);
        // Keeps only the year and month of the instant, so any day and time of day are lost.
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 当前日期是本月最大第几天天
     */
    public static int getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll changes DATE without carrying into MONTH, so rolling back one day from day 1 wraps
        // to the month's last day, such as 30 in April.
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        return calendar.get(Calendar.DATE);

    }
    /**
     * 距离当前月的偏移量 获取monthOffset对应的月份的最大天数
     */

    public static int getLeftMonthLastDay(int monthOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);
        int maxDay = cal.get(Calendar.MONTH);
        // MONTH is zero-based, so passing the one-based month selects the following month, and day
        // 0 steps back to the last day of the shifted month. If the shift lands in March (MONTH
        // 2), this sets month 3 with day 0, which reads back as 31.
        cal.set(year, month, 0);
        maxDay = cal.get(Calendar.DAY_OF_MONTH);
        return maxDay;

    }

    /**
     * 获取当月是哪年哪月
     */
    public static String getLeftMonth(int monthOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);
        // The month is not zero-padded, so March yields a single digit after the slash.
        return year + "/" + month;

    }


    /**
     * 获取第一天时间
     */
    public static String getStartTime(int monthOffset) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);
        // Builds a string such as "-3-01 00:00:00" after the year, with an unpadded month, and
        // leaves its conversion to Mutils.strToStr.
        return Mutils.strToStr(year + "-" + month + "-01" + " " + "00:00:00");

    }

    /**
     * 获取任意年月中某一天
     */
    public static String getStartTime1(int monthOffset, int day) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);
        // The day is inserted as given, with no check against the length of the month.
        return Mutils.strToStr(year + "-" + month + "-" + day + " " + "00:00:00");

    }


    /**
     * 获取最后一天时间
     */
    public static String getEndTime(int monthOffset) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);

        // The end bound takes its day from getLeftMonthLastDay with the same offset, with the time
        // fixed at 23:59:59.
        return Mutils.strToStr(year + "-" + month + "-" + getLeftMonthLastDay(monthOffset) + " " + "23:59:59");
    }

    /**
     * 获取年
     */
    public static int getYear(int monthOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        Integer year = cal.get(Calendar.YEAR);
        Integer month = cal.get(Calendar.MONTH);
        // add carries across years, so an offset of -1 from January returns the previous year.
        return year;
    }


    /**
     * 获取月
     */
    public static int getMonth(int monthOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        Integer year = cal.get(Calendar.YEAR);
        return cal.get(Calendar.MONTH) + 1;
    }


    /**
     * 获取点击的某一天的开始的时间是
     */

    public static String getStartDayTime(int monthOffset, int day) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        // A lenient Calendar carries an out-of-range day into the next month, which is why year,
        // month and day are read back afterwards. Day 32 in a 31-day month becomes day 1 of the
        // following month.
        cal.set(Calendar.DATE, day);
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);
        day = cal.get(Calendar.DATE);
        return Mutils.strToStr(year + "-" + month + "-" + day + " " + "00:00:00");

    }

    /**
     * 获取点击的某一天的结束的时间是
     */
    public static String getEndDayTime(int monthOffset, int day) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        // Same carry as getStartDayTime, so the start and end strings agree for the same offset
        // and day.
        cal.set(Calendar.DATE, day);
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);
        day = cal.get(Calendar.DATE);
        return Mutils.strToStr(year + "-" + month + "-" + day + " " + "23:59:59");

    }

    /**
     * 获取 这周的第一天日期
     */
    public static String getWeekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_MONTH, 0);
        // The Monday chosen belongs to the current week as the locale defines it. Where weeks
        // begin on Sunday, calling this on a Sunday gives the next day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date datetime = calendar.getTime();
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        Log.d("devtag","-----------------------"+datetime.toString());
        return formatter.format(datetime ) + " " + "00:00:00";

    }

    /**
     * 获取这周的最后一天日期
     */
    public static String getWeekEnd() {
        Date date;
        Calendar cale = Calendar.getInstance();
        // getActualMaximum(DAY_OF_WEEK) is 7 (Saturday), and adding one day gives the Sunday after
        // it.
        cale.set(Calendar.DAY_OF_WEEK, cale.getActualMaximum(Calendar.DAY_OF_WEEK));
        cale.add(Calendar.DAY_OF_WEEK, 1);
        date = cale.getTime();
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date) + " " + "23:59:59";
    }

    /**
     * 获取当前月
     */
    public static String getCurrentYearAndMonth() {
        Calendar cal = Calendar.getInstance();
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);

        return year + "/" + month;
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentYearAndMonthAndDay() throws ParseException {
        Calendar cal = Calendar.getInstance();
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);
        // Passes an unpadded year-month-day string to Mutils.getLongTime2, and its result to
        // Mutils.getDate.
        return Mutils.getDate(Mutils.getLongTime2(year + "-" + month + "-" + cal.get(Calendar.DATE)));
    }

    /**
     * 获取当前月第几天（开始时间）
     */
    public static String getNowDay(int day) throws ParseException {
        Calendar cal = Calendar.getInstance();
        Integer month = cal.get(Calendar.MONTH) + 1;
        Integer year = cal.get(Calendar.YEAR);
        // The day is not checked against the current month's length before it is passed to Mutils.
        return Mutils.getDate(Mutils.getLongTime2(year + "-" + month + "-" + day)) + " "+"00:00:00";
    }

    /**
     * 获取当前月第几天
     */
    public static Integer getDay() {
        Calendar cal = Calendar.getInstance();
        Integer month = cal.get(Calendar.MONTH);
        Integer year = cal.get(Calendar.YEAR);
        // Day of the month, starting at 1.
        return cal.get(Calendar.DATE);
    }

    /**
     * 获取本月第一天是星期几
     */
    public static int getFirstDayOfMonth(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Uses Calendar's numbering, from 1 for Sunday to 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取偏移后月份第一天是星期几
     */
    public static int getWeek(int monthOffset) {
        Calendar now = Calendar.getInstance();
        // monthOffset counts from now; the year carries over as with Calendar.add.
        now.add(Calendar.MONTH, monthOffset);
        now.set(Calendar.DAY_OF_MONTH, 1);
        // Same numbering as getFirstDayOfMonth, and with offset 0 it gives the same result.
        return now.get(Calendar.DAY_OF_WEEK);
    }

}
