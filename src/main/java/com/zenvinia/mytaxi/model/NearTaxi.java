/*
 * Position of a nearby taxi read from JSON, with a string id and a status. The taxi counts as free
 * only when the status is exactly "free", so a null status is not free.
 */
package com.zenvinia.mytaxi.model;

import uz.mytaxi.core.model.BaseTaxiLocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NearTaxi extends BaseTaxiLocation {
    @SerializedName("id")
    @Expose
    private String id;
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isFree() {
        return "free".equals(status);
    }
}
