/*
 * One shared OkHttpClient serves every request. asyncGet and asyncPost differ only in where the
 * params go, the query string or a form body. Both hand the request to enqueue, which sends any
 * non-2xx status to onError and closes the response either way. download tags its request with the
 * url string, and cancelDownload matches that tag against the dispatcher's queued and running
 * calls.
 */
package com.obvidex.lib_base;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * XUpdate 的网络请求实现（OkHttp）：检查版本用 GET 或表单 POST，下载安装包写到 path/fileName。
 * 回调在 OkHttp 的线程上执行。
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    /**
     * Sharing this client is what lets cancelDownload find downloads in its dispatcher.
     */
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        // HttpUrl.parse returns null for a malformed url, so newBuilder throws here before any
        // callback runs.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null".
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        enqueue(request, callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        enqueue(request, callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // The body is read only for 2xx replies; a 404, for example, reaches
                        // onError as IOException "HTTP 404".
                        callBack.onSuccess(response.body().string());
                    } else {
                        callBack.onError(new IOException("HTTP " + response.code()));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).tag(url).get().build();
        // onStart runs on the caller's thread, before the call is even queued.
        callback.onStart();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    // contentLength is -1 when the server sends no length, a case the progress
                    // line below handles.
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[4096];
                    int len;
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file)) {
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // With total 8192, a first read of 4096 bytes reports 0.5; with an
                            // unknown length every report is 0.
                            callback.onProgress(total > 0 ? sum * 1.0f / total : 0, total);
                        }
                        fos.flush();
                    }
                    // Reached only after try-with-resources has flushed and closed both streams.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // Queued calls are checked as well as running ones, since a download cancelled before it
        // starts still sits in the queue.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
