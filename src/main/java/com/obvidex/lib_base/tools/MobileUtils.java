/*
 * Masks a phone number for display with one anchored regular expression; a null argument throws
 * NullPointerException.
 */
package com.obvidex.lib_base.tools;

/**
 * 手机号显示
 */
public class MobileUtils {

    /**
     * 隐藏中间四位：13812345678 显示为 138****5678；不是 11 位数字的原样返回。
     */
    public static String settingphone(String phone) {
        return phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }
}
