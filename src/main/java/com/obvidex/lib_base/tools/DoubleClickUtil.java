/*
 * Reports a click as a fast repeat when it comes within 365 ms after the last accepted click.
 */
package com.obvidex.lib_base.tools;

public class DoubleClickUtil {
    private static long lastClickTime;

    public static Boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeDiff = time - lastClickTime;
        // A rejected click does not update lastClickTime, so the window is always measured from
        // the last accepted click.
        if (0 < timeDiff && timeDiff < 365) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
