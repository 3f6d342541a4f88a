package com.zenvinia.mytaxi.model;

import android.location.Location;

import androidx.annotation.Keep;

@Keep
public final class TrackLocation {
    private double latitude;
    private double longitude;
    private long systemTime;
    private float zoom;

    /**
     * A null location leaves all three fields at 0. systemTime is the device clock at
     * construction, not the fix time of the location.
     */
    public TrackLocation(Location location) {
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.systemTime = System.currentTimeMillis();
        }
    }

    /**
     * A fixed point, such as a city's default location; systemTime is the device clock now.
     */
    public TrackLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.systemTime = System.currentTimeMillis();
    }

    /**
     * A fixed point together with the map zoom to show it at.
     */
    public TrackLocation(double latitude, double longitude, float zoom) {
        this(latitude, longitude);
        this.zoom = zoom;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final long getSystemTime() {
        return this.systemTime;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    /** The point as a map position. */
    public final com.google.android.gms.maps.model.LatLng getLatLng() {
        return new com.google.android.gms.maps.model.LatLng(this.latitude, this.longitude);
    }
}
