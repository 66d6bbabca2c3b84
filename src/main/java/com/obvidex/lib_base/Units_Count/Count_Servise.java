/*
 * Static conversions between amounts held as whole hundredths and their decimal form.
 */
package com.obvidex.lib_base.Units_Count;

import android.text.TextUtils;

import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_base.tools.div;

import java.math.BigDecimal;

public class Count_Servise {
    //字符串为单位，而需要分为单位存储时
    public static long StringToLongMultiplyHundred(String s){
        if(!TextUtils.isEmpty(s)) {
            // "1.5" becomes 150 and "12.34" becomes 1234. Rounding absorbs binary error when the
            // product lands just off a whole number. A non-numeric string makes parseDouble throw
            // NumberFormatException.
            return Math.round(Double.parseDouble(s) * 100);
        }else {
            // Null and "" give 0 instead of throwing.
            return 0;
        }
    }
    //字符串分为单位，展示为元单位
    public static double StringToDoubleDivisionHundred(String s){
        if(!TextUtils.isEmpty(s)) {
            return div.div(Double.parseDouble(s), 100, 2);
        }else {
            return 0;
        }
    }

    //INT 分为单位，展示为元单位
    public static double IntToDoubleDivisionHundred(int i){
        // Going through String.valueOf and parseDouble gives the same double as a plain cast of
        // the int.
        return div.div(Double.parseDouble(String.valueOf(i)), 100, 2);
    }

    //long 分为单位，展示为元单位
    public static double LongToDoubleDivisionHundred(long i){
        return div.div(Double.parseDouble(String.valueOf(i)), 100, 2);
    }

    //long 分为单位，展示为元单位,处理科学计数法

    public static String LongToStringDivisionHundredDeleteScientificNotation(long i){
       // toPlainString writes the quotient without an exponent, so a value that Double.toString
       // would show as 1.0E7 comes out as 10000000.
       return BigDecimal.valueOf(DoubleMath.div(i,100)).toPlainString();
    }
}
