// Stand-in for Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCoder (not on Maven Central).
// The geocoding service is one this machine lacks: this plain stand-in answers a reverse lookup
// with the point it was given and an address written from its coordinates; it knows no city
// (city code 0) and no nearby places. The answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Locale;

public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts the lookup; false when there is no point to look up or this coder was destroyed. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final LatLng point = option.location;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener current = listener;
                if (destroyed || current == null) {
                    return;
                }
                current.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(point, addressOf(point), 0,
                        new ArrayList<PoiInfo>()));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** e.g. "北纬30.274150° 东经120.155150°". */
    private static String addressOf(LatLng point) {
        return String.format(Locale.US, "%s%.6f° %s%.6f°",
                point.latitude >= 0 ? "北纬" : "南纬", Math.abs(point.latitude),
                point.longitude >= 0 ? "东经" : "西经", Math.abs(point.longitude));
    }
}
