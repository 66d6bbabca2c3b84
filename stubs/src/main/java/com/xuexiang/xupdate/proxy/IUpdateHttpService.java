// Stand-in for XUpdate's com.xuexiang.xupdate.proxy.IUpdateHttpService (not on Maven Central):
// the network calls that the app's OKHttpUpdateHttpService supplies to the update checker.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {

    /** GET the version check at url with params; the reply body goes to callBack. */
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    /** POST the version check at url with params; the reply body goes to callBack. */
    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /** Download url into the folder path under fileName. */
    void download(String url, String path, String fileName, DownloadCallback callback);

    /** Stop the download of url. */
    void cancelDownload(String url);

    interface Callback {

        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {

        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
