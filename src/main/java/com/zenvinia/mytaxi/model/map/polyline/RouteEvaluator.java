/*
 * Interpolates linearly between two LatLng points, so an Android animator can move a coordinate
 * from start to end as t goes from 0 to 1.
 */
package com.zenvinia.mytaxi.model.map.polyline;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public class RouteEvaluator implements TypeEvaluator<LatLng> {

    @Override
    public LatLng evaluate(float t, LatLng startPoint, LatLng endPoint) {
        // For example, t=0.5 from latitude 10 to 20 gives 15.
        final double newLatitude = startPoint.latitude + (endPoint.latitude - startPoint.latitude) * t;
        final double newLongitude = startPoint.longitude + (endPoint.longitude - startPoint.longitude) * t;
        return new LatLng(newLatitude, newLongitude);
    }

}
