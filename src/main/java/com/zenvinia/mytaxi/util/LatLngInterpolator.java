package com.zenvinia.mytaxi.util;

import com.zenvinia.mytaxi.model.map.AbstractPosition;

/**
 * Finds the point a given fraction of the way from a to b, for moving a marker smoothly.
 */
public interface LatLngInterpolator {

    AbstractPosition interpolate(float fraction, double aLat, double aLng, double bLat, double bLng);

    /**
     * A straight line in degrees that takes the short way across the 180th meridian.
     */
    class LinearFixed implements LatLngInterpolator {
        @Override
        public AbstractPosition interpolate(float fraction, double aLat, double aLng, double bLat, double bLng) {
            double lat = (bLat - aLat) * fraction + aLat;
            double lngDelta = bLng - aLng;
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + aLng;
            return new AbstractPosition(lat, lng);
        }
    }
}
