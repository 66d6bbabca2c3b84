/*
 * A serializable holder of update data: APK size and URL, update log, version name and code, and
 * flags.
 */
package com.obvidex.moudle_home.VersionNumTools;

import java.io.Serializable;

/**
 * 自定义解析，用于更新对象*/
public class CustomResult implements Serializable {
    public long apkSize;
    public String apkUrl;
    public boolean isIgnorable;
    public String updateLog;
    public boolean hasUpdate;
    public String versionName;
    public int versionCode;
}
