/*
 * GPS-only location source that reports through AMapLocation objects. start synchronously reports
 * the last known GPS fix, or a placeholder carrying ERROR_CODE_FAILURE_LOCATION when there is
 * none. It then registers for GPS updates on the main looper, each wrapped and passed on. stop
 * unregisters updates, and destroy also drops the callback so late updates are discarded. The
 * caller needs location permission.
 */
package com.ixrario.app.ui.session.location.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

/**
 * 无网络时的 GPS 定位：start 先交出最近一次 GPS 定位（没有时交出错误码 ERROR_CODE_FAILURE_LOCATION），
 * 再持续请求 GPS 位置直到 stop。结果以 AMapLocation 回调，错误码 0 表示成功。
 */
public class AmapLocationHelper {

    /**
     * Minimum time between updates in milliseconds. The minimum distance passed is 0 metres.
     */
    private static final long MIN_INTERVAL = 2000;

    private LocationManager locationManager;
    /**
     * Set to null by destroy. notifyLocation checks for null, so nothing is delivered afterwards.
     */
    private LocationCallback callback;

    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            notifyLocation(new AMapLocation(location));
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

    public AmapLocationHelper(Context context, LocationCallback callback) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.callback = callback;
    }

    public void start() {
        // Can be null, for example when GPS has never produced a fix on the device.
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            notifyLocation(new AMapLocation(last));
        } else {
            // The placeholder carries only the provider name and the error code, so callers must
            // check the error code before reading coordinates.
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            notifyLocation(failed);
        }
        // Updates arrive on the main thread. The first report has already been delivered before
        // this call returns.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_INTERVAL, 0, systemListener, Looper.getMainLooper());
    }

    public void stop() {
        locationManager.removeUpdates(systemListener);
    }

    /**
     * The single removeUpdates in stop clears all GPS updates for this listener.
     */
    public void destroy() {
        stop();
        callback = null;
    }

    public void release() {
        destroy();
    }

    private void notifyLocation(AMapLocation location) {
        if (callback != null) {
            callback.onLocation(location);
        }
    }

    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }
}
