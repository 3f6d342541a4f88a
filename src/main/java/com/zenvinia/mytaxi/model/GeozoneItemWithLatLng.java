/*
 * Bundles a geozone item with a map coordinate and a flag telling whether that region is
 * supported.
 */
package com.zenvinia.mytaxi.model;

import com.google.android.gms.maps.model.LatLng;

public class GeozoneItemWithLatLng {
    public GeozoneItem geozoneItem;
    public LatLng latLng;
    public boolean isSupportedRegion;


    public GeozoneItemWithLatLng(GeozoneItem geozoneItem, LatLng latLng, boolean isSupportedRegion) {
        this.geozoneItem = geozoneItem;
        this.latLng = latLng;
        this.isSupportedRegion = isSupportedRegion;
    }
}
