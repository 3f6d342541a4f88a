/*
 * Place search response; getPlaces returns the parsed places list, or null when that key is
 * missing.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.model.Place;

import java.util.List;

public class PlaceSearchResult extends JsonResult {
    @Expose
    private List<Place> places;

    public List<Place> getPlaces() {
        return places;
    }
}
