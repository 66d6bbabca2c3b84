/*
 * Maps the strings "1" through "12" to their Chinese numerals and returns an empty string for any
 * other input; a null argument throws at the first equals call.
 */
package com.obvidex.lib_base.tools;

public class ArabicNumeralsToChinese {
    public static  String Change(String indext){
        if (indext.equals("1")){
            indext = "一";
        }else if (indext.equals("2")){
            indext = "二";
        }else if (indext.equals("3")){
            indext = "三";
        }else if (indext.equals("4")){
            indext = "四";
        }else if (indext.equals("5")){
            indext = "五";
        }else if (indext.equals("6")){
            indext = "六";
        }else if (indext.equals("7")){
            indext = "七";
        }else if (indext.equals("8")){
            indext = "八";
        }else if (indext.equals("9")){
            indext = "九";
        }else if (indext.equals("10")){
            indext = "十";
        }else if (indext.equals("11")){
            indext = "十一" ;
        }else if (indext.equals("12")){
            indext = "十二";
        }else {
            indext = "";
        }
        return indext;
    }
}
