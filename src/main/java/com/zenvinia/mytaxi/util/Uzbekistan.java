/*
 * Provides fixed coordinates for map code. getBounds builds a rectangle from the two corner
 * constants. getLocation returns a central LatLng, and getTrackLocation returns the same point as
 * a TrackLocation.
 */
package com.zenvinia.mytaxi.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zenvinia.mytaxi.model.TrackLocation;

public class Uzbekistan {
    public static final double NORTHEAST_LATITUDE = 45.590075;
    public static final double NORTHEAST_LONGITUDE = 73.148946;
    public static final double SOUTHWEST_LATITUDE = 37.17225699999999;
    public static final double SOUTHWEST_LONGITUDE = 55.9982179;

    public static final double LATITUDE = 41.377491;
    public static final double LONGITUDE = 64.585262;


    public static LatLngBounds getBounds(){
        // The builder grows the bounds to include each point, so including just these two corners
        // makes them exactly the northeast and southwest edges.
        return new LatLngBounds.Builder()
                .include(new LatLng(NORTHEAST_LATITUDE, NORTHEAST_LONGITUDE))
                .include(new LatLng(SOUTHWEST_LATITUDE, SOUTHWEST_LONGITUDE))
                .build();
    }

    public static LatLng getLocation(){
        return new LatLng(LATITUDE, LONGITUDE);
    }

    public static TrackLocation getTrackLocation(){
        // The zoom here is 14, while Tashkent.getDefaultLocation uses 12.
        return new TrackLocation(LATITUDE, LONGITUDE, 14);
    }
}
