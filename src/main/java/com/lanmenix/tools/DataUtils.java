package com.lanmenix.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    /**
     * time is Unix seconds as a decimal string. Non-digits, or values outside int range, throw
     * NumberFormatException. For example "1700000000" is formatted in the device time zone.
     */
    public static String timedate(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int i = Integer.parseInt(time);
        // The 1000L makes the multiplication long, so seconds become milliseconds without int
        // overflow.
        String timename = sdr.format(new Date(i * 1000L));
        return timename;
    }

    /**
     * timedatetwo, date2, date3 and date4 follow the same input rules as timedate and differ only
     * in output pattern.
     */
    public static String timedatetwo(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        int i = Integer.parseInt(time);
        String timename = sdr.format(new Date(i * 1000L));
        return timename;
    }
    // 将时间转换为时间戳,
    public static String dataOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = sdr.parse(time);
            long l = date.getTime();
            // Divides the milliseconds by 1000 to give the seconds. For example 1700000000000
            // gives "1700000000". On a parse error
            // null is returned.
            times = String.valueOf(l / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return times;
    }
    // 将时间转换为时间戳,
    public static String dataTwo(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = sdr.parse(time);
            long l = date.getTime();
            // Same seconds conversion as dataOne. The time of day is midnight in the device time zone.
            times = String.valueOf(l / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return times;
    }
    //将时间戳转换为 年月日
    public static String date2(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        int i = Integer.parseInt(time);
        String timename = sdr.format(new Date(i * 1000L));
        return timename;
    }
    //将时间戳转换为 年月日时分秒
    public static String date3(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int i = Integer.parseInt(time);
        String timename = sdr.format(new Date(i * 1000L));
        return timename;
    }

    //将时间戳转换为 年月日时分
    public static String date4(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int i = Integer.parseInt(time);
        String timename = sdr.format(new Date(i * 1000L));
        return timename;
    }
    /**
     * 比较两个日期的大小，日期格式为yyyy-MM-dd
     *
     * @param str1
     *            the first date
     * @param str2
     *            the second date
     * @return 1：第二个日期早于第一个 <br/>
     *         2：两个日期相等 <br/>
     *         3：第二个日期晚于第一个
     */
    public static int dateCompare(String str1, String str2) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = df.parse(str1);
        Date dt2 = sdf.parse(str2);
        // Unparsable input throws ParseException. Two parsed dates always satisfy one of the three
        // branches, so 0 is never returned.
        if (dt2.getTime() < dt1.getTime()) {
            // 结束时间早于开始时间
            return 1;
        } else if (dt2.getTime() == dt1.getTime()) {
            // 两个时间相等
            return 2;
        }else if(dt2.getTime() > dt1.getTime())
        {
            //结束时间大于开始时间
            return 3;
        }
        return 0;
    }

    // Latest time the date pickers allow: end of 2027, or end of next year once that is later.
    public static String pickerEndTime() {
        int year = Math.max(2027, Calendar.getInstance().get(Calendar.YEAR) + 1);
        return year + "-12-31 23:59";
    }
}
