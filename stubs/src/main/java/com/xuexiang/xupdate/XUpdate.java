// Stand-in for XUpdate's com.xuexiang.xupdate.XUpdate (the app-update library, not on Maven Central).
// An update service is a plain stand-in: this keeps the settings the app gives and checks nothing.
package com.xuexiang.xupdate;

import android.app.Application;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.Map;
import java.util.TreeMap;

public class XUpdate {

    private static XUpdate sInstance;

    /**
     * These settings are only stored; nothing in this stub reads them, so no update check ever
     * runs.
     */
    private Application mContext;
    private boolean mDebug;
    private boolean mIsWifiOnly;
    private boolean mIsGet;
    private boolean mIsAutoMode;
    private boolean mSupportSilentInstall;
    private final Map<String, Object> mParams = new TreeMap<>();
    private OnUpdateFailureListener mOnUpdateFailureListener;
    private IUpdateHttpService mIUpdateHttpService;

    private XUpdate() {
    }

    public static synchronized XUpdate get() {
        if (sInstance == null) {
            sInstance = new XUpdate();
        }
        return sInstance;
    }

    public XUpdate debug(boolean isDebug) {
        mDebug = isDebug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        mIsAutoMode = isAutoMode;
        return this;
    }

    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        mSupportSilentInstall = supportSilentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        mIUpdateHttpService = updateHttpService;
        return this;
    }

    public void init(Application application) {
        mContext = application;
    }
}
