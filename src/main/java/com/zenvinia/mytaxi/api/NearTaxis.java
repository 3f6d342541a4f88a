/*
 * Nearby taxis response: a list of NearTaxi objects, eta and time integers, and a class_eta map
 * from numeric keys to integer values.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.zenvinia.mytaxi.model.NearTaxi;

import java.util.List;

public class NearTaxis extends JsonResult {

    @Expose
    private Integer eta;
    @Expose
    private Integer time;
    @Expose
    private List<NearTaxi> taxis;

    /**
     * Gson converts the JSON object's string keys to Long, so a non-numeric key makes parsing
     * fail.
     */
    @Expose
    @SerializedName("class_eta")
    private LinkedTreeMap<Long, Integer> classEta;

    /**
     * Returns the eta value from the JSON, or null when it is absent.
     */
    public Integer getCount() {
        return eta;
    }

    public Integer getTime() {
        return time;
    }

    public List<NearTaxi> getTaxis() {
        return taxis;
    }

    public LinkedTreeMap<Long, Integer> getClassEta() {
        return classEta;
    }

    public class Method {
        @Expose
        String method;

        public String getMethod() {
            return method;
        }
    }
}
