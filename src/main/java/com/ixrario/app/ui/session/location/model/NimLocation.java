/*
 * Immutable latitude and longitude pair for one location fix.
 */
package com.ixrario.app.ui.session.location.model;

/**
 * 一次定位结果（经纬度）
 */
public class NimLocation {

    private final double latitude;
    private final double longitude;

    /**
     * The constructor takes latitude first. LocationProvider.Callback.onSuccess takes longitude
     * first.
     */
    public NimLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
