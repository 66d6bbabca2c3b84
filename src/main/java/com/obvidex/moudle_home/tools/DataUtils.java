/*
 * Formats a Unix time in seconds, given as decimal text, as a yyyy-MM-dd HH:mm:ss string in the
 * default time zone.
 */
package com.obvidex.moudle_home.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtils {

    public static  String timedate(String time){

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        int i = Integer.parseInt(time);

        String d = sdr.format(new Date(i * 1000L));
        return  d;

    }
}
