/*
 * Holds two fixed coordinate pairs. getLocation builds a TrackLocation from LATITUDE and LONGITUDE
 * without a zoom. getDefaultLocation uses the slightly different LAT and LNG pair with ZOOM 12.
 */
package com.zenvinia.mytaxi.util;

import com.zenvinia.mytaxi.model.TrackLocation;

/**
 * Tashkent where Lng is Longitude and Lat is Latitude
 */
public class Tashkent {

    public static final double LAT = 41.300648534632586;
    public static final double LNG = 69.24324944615364;
    public static final float ZOOM = 12;
    public static final double LATITUDE = 41.31114623;
    public static final double LONGITUDE = 69.27969933;


    public static TrackLocation getLocation(){
        return new TrackLocation(LATITUDE, LONGITUDE);
    }

    public static TrackLocation getDefaultLocation(){
        return new TrackLocation(LAT, LNG, ZOOM);
    }

}
