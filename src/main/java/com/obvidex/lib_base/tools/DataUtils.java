/*
 * Converts between formatted local date strings and epoch timestamps in seconds, gives the current
 * time and month, compares dates and formats durations. Each method builds its own
 * SimpleDateFormat, so no formatter state is shared between calls.
 */
package com.obvidex.lib_base.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtils {
    //转换日期
    public static String timedate(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(1000L * i));
        return times;
    }

    //转换日期 年月日
    public static String timedatetwo(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(1000L * i));
        return times;
    }

    //转换日期 年月日时分
    public static String timedatethree(String time){
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(1000L * i));
        return times;
    }

    /**
     * 将字符串转为时间戳
     */
    public static String dataOne(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        String times = null;
        try {
            // Keeps only the first ten digits of the millisecond value, which for a 13-digit value
            // drops the last three digits and so yields seconds.
            times =String.valueOf( sdf.parse(time).getTime()).substring(0, 10) ;
        }catch (Exception e){
            e.printStackTrace();

        }
        return times;
    }

    public static String dataTwo(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        String times = null;
        try {
            times =String.valueOf( sdf.parse(time).getTime()).substring(0, 10) ;
        }catch (Exception e){
            e.printStackTrace();

        }
        return times;
    }


    public static String getTime() {
        long time = System.currentTimeMillis()/1000;//获取系统时间的10位的时间戳
        String  str = String.valueOf(time);
        return str;
    }
    /**
     * The date one month back is formatted with a time and then re-parsed by dataTwo, whose
     * pattern stops after the day, so the result is the epoch second of that day's local midnight.
     */
    public static String getMonthAgo(){
        SimpleDateFormat    sdf     =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date datenow=new Date();
        Calendar cd = Calendar.getInstance();
        cd.setTime(datenow);
        cd.add(Calendar.MONTH, -1);
        String dateNowStr= sdf.format(cd.getTime());
        return dataTwo(dateNowStr);
    }
    public static String getMonth(){
                Calendar nowTime = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so adding one gives "1" to "12".
        return String.valueOf(nowTime.get(Calendar.MONTH) + 1);
    }


    /**
     * Returns 1 when begin is before endTime, 2 when they are the same day and 3 when it is after;
     * unparseable text throws ParseException.
     */
    public static int dateCompare(String endTime,String begin) throws ParseException {
        SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
        Date thisend=sdf1.parse(endTime);
        Date begintime=sdf2.parse(begin);
        if(begintime.getTime()<thisend.getTime()){
            return  1;
        }else if (begintime.getTime()==thisend.getTime()){
            return 2;
        }else if (begintime.getTime()>thisend.getTime()){
            return 3;
        }
        return  0;
    }


    /**
     * For example, 125 gives 2分5秒 and 3725 gives 1小时2分5秒; negative input takes the first branch.
     */
    public static String SecondsToHMS(long seconds) {
       if (seconds<60){
           return seconds+"秒";
       }else if (seconds>=60&&seconds<3600){
        long minute = seconds/60;
        long prompt = seconds %60;

        return minute + "分" + (prompt) + "秒";
        }else{
           long hours = seconds/3600;
           long minute = seconds%3600/60;
           long prompt = seconds %60;
           return hours+"小时"+minute+"分"+(prompt) + "秒";
       }
    }



}
