/*
 * Geocoding response with region and address strings plus an is_full flag.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeocoderResult extends JsonResult {
    @Expose
    private String region;
    @Expose
    private String address;
    /**
     * Primitive, so a missing is_full key reads as false, not null.
     */
    @SerializedName("is_full")
    @Expose
    private boolean isFull;

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public boolean isFull() {
        return isFull;
    }
}
