/*
 * Points-of-interest response with five separate Place lists read from the pois, transport,
 * services, education and medicine keys. Any key missing from the JSON leaves its list null, not
 * empty, so callers check each getter.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.model.Place;

import java.util.List;

public class PoiResult extends JsonResult {
    @Expose
    private List<Place> pois;
    @Expose
    private List<Place> transport;
    @Expose
    private List<Place> services;
    @Expose
    private List<Place> education;
    @Expose
    private List<Place> medicine;

    public List<Place> getPois() {
        return pois;
    }

    public List<Place> getTransport() {
        return transport;
    }

    public List<Place> getServices() {
        return services;
    }

    public List<Place> getEducation() {
        return education;
    }

    public List<Place> getMedicine() {
        return medicine;
    }
}
