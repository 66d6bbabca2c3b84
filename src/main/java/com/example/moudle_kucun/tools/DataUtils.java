/*
 * Turns a Unix timestamp in seconds into a yyyy-MM-dd HH:mm:ss string in the device's default time
 * zone.
 */
package com.example.moudle_kucun.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtils {


    public static String timedate(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 这个是你要转成后的时间的格式
        int i = Integer.parseInt(timestamp);
        // Multiplying by 1000L widens to long, so any int seconds value becomes milliseconds
        // without overflow. For example, "60" gives one minute after the epoch.
        return simpleDateFormat.format(new Date(i*1000L));
    }
}
