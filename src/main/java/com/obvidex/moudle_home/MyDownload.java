/*
 * Downloads a file by HTTP GET into the app's external cache directory for the app-update library,
 * and reports progress, completion or failure through the listener it is given. The listener's
 * start fires first, then downloading after each chunk, then done with the written file. A
 * failure, including a non-200 response, goes to error instead. Once the connection is opened, it
 * is disconnected before the method returns.
 */
package com.obvidex.moudle_home;

import android.content.Context;

import com.azhon.appupdate.base.BaseHttpDownloadManager;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class MyDownload extends BaseHttpDownloadManager {

    private Context context;
    /**
     * The context is kept so the target file can be created under its external cache directory.
     */
    public MyDownload(Context context) {
        this.context = context;
    }

    @Override
    public void download(String url, String path, OnDownloadListener listener) {
        listener.start();
        try {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            try {
            conn.setRequestMethod("GET");
            conn.setReadTimeout(30 * 1000);
            conn.setConnectTimeout(30 * 1000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                FileOutputStream fos = null;
                try {
                // The content length is -1 when the server sends none, and downloading then
                // receives -1 as the total.
                int fileSize = conn.getContentLength();
                int len;
                byte[] buf = new byte[1024 * 4];
                File file =FileUtil.createFile(context.getExternalCacheDir().getPath(),path);
                fos = new FileOutputStream(file);
                int count = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    count += len;
                        listener.downloading(fileSize, count);
                }
                fos.flush();
                fos.close();
                is.close();
                    listener.done(file);
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    is.close();
                }
            } else {
                    // Any status other than 200 is reported as a timeout error, not with its
                    // status code.
                    listener.error(new SocketTimeoutException("连接超时！"));
            }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
                listener.error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {

    }
}
