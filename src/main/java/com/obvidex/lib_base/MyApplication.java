/*
 * Sets up the app at launch: routing, the map SDK with BD09LL coordinates, update checks, the
 * crash screen, and a WebSocket that starts once a non-empty Token is in the "data" preferences. A
 * preference listener calls start() a single time. Each start() builds its own client and socket,
 * and EchoWebSocketListener calls start() again after every close or failure. Text replies with
 * code 1 store the fd; code 409 clears fd and Token and sends a local broadcast. Each text message
 * also schedules a single empty frame on the latest socket 10 s later.
 */
package com.obvidex.lib_base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {

    private WebSocket mSocket;

    private LocalBroadcastManager localBroadcastManager;

    private IntentFilter intentFilter;

    private boolean socketStarted;

    private Timer pingTimer;

    // The socket starts once the app has a token: at launch when one is saved, else when login saves it.
    private final SharedPreferences.OnSharedPreferenceChangeListener tokenListener = (preferences, key) -> {
        // socketStarted makes this fire at most once. It is never reset, so the 409 reply that
        // blanks Token, or any later login, leaves the running socket and its reconnects as they
        // are. An empty or absent Token is ignored.
        if ("Token".equals(key) && !socketStarted && !preferences.getString("Token", "").isEmpty()) {
            socketStarted = true;
            start();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Log and debug modes are switched on before init, which is when ARouter reads them.
        ARouter.openLog();
        ARouter.openDebug();

        ARouter.init(this);

        // 初始化百度地图SDK，并设置坐标类型
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        XUpdate.get()
                .debug(true)
                .isWifiOnly(true)                                               // 只在wifi下检查版本更新
                .isGet(true)                                                    // 使用get请求检查版本
                .isAutoMode(false)                                              // 非自动模式
                .param("versionCode", UpdateUtils.getVersionCode(this))     // 设置公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {     // 设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        error.getCode();
                    }
                })
                .supportSilentInstall(true)                                     // 支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           // 实现网络请求功能
                .init(this);
        //设置手机动态发送的广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        KLog.init(true);
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.drawable.warninglogo)
                .apply();
        // The listener is registered before the direct call, so a Token saved between the two is
        // still seen; the direct call covers a Token already stored at launch. It is kept in a
        // field because SharedPreferences holds registered listeners only weakly.
        SharedPreferences data = getSharedPreferences("data", Context.MODE_PRIVATE);
        data.registerOnSharedPreferenceChangeListener(tokenListener);
        tokenListener.onSharedPreferenceChanged(data, "Token");

    }

    //WebSocket连接
    private void start() {
        // Read, write and connect timeouts are each 3 s. A connect that takes longer ends in
        // onFailure, which calls start() again.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .build();
        //服务器地址: the setting shop.api.url that points the API elsewhere moves the socket with it
        String api = System.getProperty("shop.api.url");
        // Without the shop.api.url system property, the fixed default address is used. With it, a
        // leading http becomes ws, so https turns into wss, and /socket is appended.
        Request request = new Request.Builder().url(api == null ? "wss://api.shop.example/socket" : api.replaceFirst("^http", "ws") + "/socket").build();
        //创建WebSocket监听器
        WebSocketListener websocketListener = new EchoWebSocketListener();
        //创建WebSocket
        okHttpClient.newWebSocket(request, websocketListener);
        // The connect has already been queued, so shutting down this client's executor lets that
        // call run but refuses later ones. Reconnects do not suffer from this because each start()
        // builds a new client.
        okHttpClient.dispatcher().executorService().shutdown();

    }

    /**
     * Close and failure each call start(), which opens a new socket; closing answers the close so
     * that onClosed follows. mSocket is only replaced once that socket opens.
     */
    private final class EchoWebSocketListener extends WebSocketListener {
        //连接成功
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // Set only here, so the ping always goes to the most recently opened socket. That may
            // not be the socket whose message scheduled the ping.
            mSocket = webSocket;
            Log.e("websocket", "连接成功！");
        }

        //收到二进制消息
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            // Binary frames are only logged as hex. They store nothing and schedule no ping.
            Log.e("receive bytes", bytes.hex());
        }

        //收到文本消息
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);

            try {
                JSONObject jsonObject = new JSONObject(text);
                // Code 1 carries data.fd, stored as fdString in the data preferences. commit
                // writes synchronously on the socket's callback thread.
                if (jsonObject.getInt("code") == 1) {
                    SharedPreferences userSettingT = MyApplication.this.getSharedPreferences("data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = userSettingT.edit();
                    editor.putString("fdString", jsonObject.getJSONObject("data").getString("fd"));
                    editor.commit();
                }
                // Code 409 blanks fdString and Token, then notifies receivers registered with this
                // LocalBroadcastManager. The socket itself stays open, and the Token change does
                // not restart it.
                if (jsonObject.getInt("code") == 409) {
                    //清除本地数据
                    SharedPreferences userSettingT = MyApplication.this.getSharedPreferences("data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = userSettingT.edit();
                    editor.putString("fdString", "");
                    editor.commit();
                    SharedPreferences userSettingToken = MyApplication.this.getSharedPreferences("data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor tokenSetEditor = userSettingToken.edit();
                    tokenSetEditor.putString("Token", "");
                    tokenSetEditor.commit();
                    Intent intent = new Intent("com.ioemarket.broadcast.LOCAL_BROADCAST");
                    localBroadcastManager.sendBroadcast(intent);  // 发送本地广播

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This sits after the try block, so even text that fails to parse schedules an empty
            // text frame 10 s (10 * 1000 ms) later, each time on a new Timer that replaces the previous one.
            if (pingTimer != null) {
                pingTimer.cancel();
            }
            pingTimer = new Timer();
            pingTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // mSocket is set in onOpen, which precedes any message, so it is non-null
                    // here. Each Timer runs its own thread, and cancelling the previous one drops
                    // its pending send.
                    mSocket.send("");
                }

            }, 10 * 1000);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            // The reason is logged, then start() opens a fresh connection with no delay. The
            // closed socket and its client are not reused.
            Log.e("closed:", reason);
            start();
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Log.e("closing:", reason);
            // 1000 is the normal-closure code. Answering the server's close completes the
            // handshake so that onClosed follows and reconnects.
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // getMessage can return null, so String.valueOf turns it into text that Log accepts.
            // Reconnection follows immediately, with no delay or retry limit.
            Log.e("failure:", String.valueOf(t.getMessage()));
            start();
        }
    }

}
