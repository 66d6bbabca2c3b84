// Stand-in for Baidu location SDK's com.baidu.location.LocationClient (not on Maven Central). The
// Baidu location service is one this machine lacks: this plain stand-in takes fixes from the
// platform's LocationManager (last known fix, then updates every scanSpan ms while started) and
// hands them to the listeners on the main thread. Coordinates pass through as the platform gives
// them (no datum shift to the asked coordinate type); with no permission or no provider, no fix
// comes from the platform. The place the user sets on a MapView stand-in is also taken as a fix
// (setUserPosition), so the screen runs on a machine without any location source.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final List<LocationClient> STARTED = new ArrayList<>();

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        STARTED.add(this);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        for (String provider : providers(manager)) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                if (option.getScanSpan() >= 1000) {
                    manager.requestLocationUpdates(provider, option.getScanSpan(), 0f,
                            platformListener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or the provider is absent: no fix from it
            }
        }
        if (best != null) {
            final Location first = best;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(first);
                }
            });
        }
    }

    public void stop() {
        started = false;
        STARTED.remove(this);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    /**
     * Stand-in only (called by the MapView stand-in, on the main thread): the place the user sets
     * is handed to every started client as a fix.
     */
    public static void setUserPosition(double latitude, double longitude) {
        Location location = new Location("user");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(0f);
        location.setTime(System.currentTimeMillis());
        for (LocationClient client : new ArrayList<>(STARTED)) {
            client.deliver(location);
        }
    }

    private List<String> providers(LocationManager manager) {
        List<String> result = new ArrayList<>();
        List<String> all = manager.getAllProviders();
        if (option.isOpenGps() && all.contains(LocationManager.GPS_PROVIDER)) {
            result.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            result.add(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(),
                location.getAccuracy());
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
