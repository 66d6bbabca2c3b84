// Stand-in for Baidu map SDK's com.baidu.mapapi.map.BaiduMap (not on Maven Central). The map is a
// service this machine lacks: this plain stand-in keeps the map status and the "my location" data,
// shows them on its MapView, and tells the status listener of each move (from the app's
// animateMapStatus, or from the place the user sets on the MapView).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {

    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.showMyLocation(enabled ? myLocationData : null);
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationEnabled) {
            mapView.showMyLocation(data);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Moves the map; the listener hears of it on the main thread, as after an animation. */
    public void animateMapStatus(final MapStatusUpdate update) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                moveTo(update.status, REASON_DEVELOPER_ANIMATION);
            }
        });
    }

    /** A move the user makes; none happens when the map already shows that place. */
    void moveByUser(MapStatus status) {
        if (mapStatus.target != null && mapStatus.zoom == status.zoom
                && mapStatus.target.latitude == status.target.latitude
                && mapStatus.target.longitude == status.target.longitude) {
            return;
        }
        moveTo(status, REASON_GESTURE);
    }

    private void moveTo(MapStatus status, int reason) {
        if (mapView.isDestroyed()) {
            return;
        }
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mapStatus);
            listener.onMapStatusChangeStart(mapStatus, reason);
        }
        mapStatus = status;
        mapView.showStatus(status);
        if (listener != null) {
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
