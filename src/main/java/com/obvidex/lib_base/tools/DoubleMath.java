/*
 * Wraps four arithmetic operations and a comparison so that each double goes through
 * Double.toString into BigDecimal, is combined exactly, and is turned back into a double with
 * doubleValue. The methods share only the division scale constant.
 */
package com.obvidex.lib_base.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算：double 先按十进制字符串转成 BigDecimal 再计算，
 * 所以 0.1 + 0.2 得 0.3，而不是 0.30000000000000004。
 */
public class DoubleMath {

    //除法默认保留的小数位数
    private static final int DEF_DIV_SCALE = 10;

    //加
    public static double add(double v1, double v2) {
        // NaN or infinite input throws NumberFormatException from the BigDecimal constructor; 1.1
        // + 2.2 comes back as 3.3.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    //减
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    //乘
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 除，保留 10 位小数，四舍五入。除数为 0 时抛出 ArithmeticException。
     */
    public static double div(double v1, double v2) {
        // Example: div(1, 3) divides 1.0 by 3.0 to 0.3333333333 at ten places before doubleValue.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 比较大小：v1 小于、等于、大于 v2 时分别返回 -1、0、1。
     */
    public static int Comparison(double v1, double v2) {
        // compareTo ignores scale, so 2.0 and 2.00 compare equal.
        return new BigDecimal(Double.toString(v1)).compareTo(new BigDecimal(Double.toString(v2)));
    }
}
