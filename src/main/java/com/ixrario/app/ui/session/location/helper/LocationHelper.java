/*
 * Continuous location source built on the system LocationManager. start registers one shared
 * listener with every enabled provider except passive. Each fix becomes a NimLocation and goes to
 * all three listener methods in order. destroy unregisters and drops the listener, and it is safe
 * to call from inside a callback.
 */
package com.ixrario.app.ui.session.location.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.ixrario.app.ui.session.location.model.NimLocation;

/**
 * 持续定位：用系统 LocationManager 向已开启的定位源（GPS、网络）请求位置，每次定位结果交给 LocationListener。
 * 调用方须先取得定位权限。
 */
public class LocationHelper {

    private static final long MIN_INTERVAL = 2000;

    private LocationManager locationManager;
    /**
     * Set to null by destroy. Any later system updates are then ignored.
     */
    private LocationListener listener;

    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            notifyLocation(location);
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

    public LocationHelper(Context context, LocationListener listener) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
    }

    public void start() {
        // getProviders(true) returns only enabled providers. With none enabled, nothing registers
        // and no callback ever fires.
        for (String provider : locationManager.getProviders(true)) {
            // passive 会重复收到其他定位源的结果
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Every provider shares systemListener, so a single removeUpdates in stop cancels
                // all of them.
                locationManager.requestLocationUpdates(provider, MIN_INTERVAL, 0, systemListener, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        locationManager.removeUpdates(systemListener);
    }

    public void destroy() {
        stop();
        listener = null;
    }

    public void release() {
        destroy();
    }

    private void notifyLocation(Location location) {
        // Uses a local copy of the listener. If the listener calls destroy in onLocationChanged,
        // as SessionLocationProvider does, onLocation and onLocated still reach it for this fix.
        LocationListener current = listener;
        if (current == null || location == null) {
            return;
        }
        // Only latitude and longitude carry over from the system Location.
        NimLocation nimLocation = new NimLocation(location.getLatitude(), location.getLongitude());
        current.onLocationChanged(nimLocation);
        current.onLocation(nimLocation);
        current.onLocated(nimLocation);
    }

    /**
     * 定位回调，三个方法每次定位都会调用，按需重写其一
     */
    public static abstract class LocationListener {

        public void onLocationChanged(NimLocation location) {
        }

        public void onLocation(NimLocation location) {
        }

        public void onLocated(NimLocation location) {
        }
    }
}
