// Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.ScreenUtils (not on Maven Central).
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Height of the status bar in px: the system's status_bar_height dimension, else 24dp from DisplayMetrics. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return Math.round(24 * res.getDisplayMetrics().density);
    }
}
