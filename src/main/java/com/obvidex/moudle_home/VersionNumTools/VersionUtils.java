/*
 * Reads this app's own package information through the PackageManager and exposes its version code
 * and version name. Each public method repeats the lookup on every call. A NameNotFoundException
 * is logged and turned into null, which the callers map to their defaults.
 */
package com.obvidex.moudle_home.VersionNumTools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取本应用的版本号（versionCode）和版本名（versionName）。
 * 找不到本应用的包信息时分别返回 0 和 ""。
 */
public class VersionUtils {

    //版本号
    public static int getVersion(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    //版本名
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 requests only the basic package information, which already carries
            // versionCode and versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
