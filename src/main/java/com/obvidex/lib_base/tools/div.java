/*
 * Divides two doubles through their decimal strings as BigDecimal; a zero divisor throws
 * ArithmeticException.
 */
package com.obvidex.lib_base.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 除法并保留 scale 位小数（四舍五入），例如 div(1999, 100.0, 2) 得 19.99。
 */
public class div {

    public static double div(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
