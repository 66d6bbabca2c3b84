// Stand-in for appupdate's com.azhon.appupdate.manager.DownloadManager (not on Maven Central). The
// update download is a plain stand-in: it keeps the settings, and download() fetches nothing and
// installs nothing (it only logs what it was asked for).
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

public class DownloadManager {

    private static DownloadManager sManager;

    private final Context context;
    private String apkName = "";
    private String apkUrl = "";
    private int smallIcon = -1;
    private boolean showNewerToast = false;
    private String apkDescription = "";

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (sManager == null) {
            sManager = new DownloadManager(context);
        }
        return sManager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void download() {
        Log.i("DownloadManager", "update download not performed here: " + apkName + " from " + apkUrl);
    }
}
