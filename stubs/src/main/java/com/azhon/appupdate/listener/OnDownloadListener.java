// Stand-in for appupdate's com.azhon.appupdate.listener.OnDownloadListener (not on Maven Central).
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** max: the whole size in bytes; progress: the bytes received so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);
}
