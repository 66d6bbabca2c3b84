// Stand-in for appupdate's com.azhon.appupdate.base.BaseHttpDownloadManager (not on Maven Central):
// the downloader an app may supply in place of the built-in one.
package com.azhon.appupdate.base;

import com.azhon.appupdate.listener.OnDownloadListener;

public abstract class BaseHttpDownloadManager {

    /** Download url into the file named path, reporting through listener. */
    public abstract void download(String url, String path, OnDownloadListener listener);

    public abstract void cancel();
}
