/*
 * Gson-mapped address details as three exposed strings, house, landmark and porch. Each starts
 * null and is read or replaced only through its getter and setter, or filled by Gson.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

@Keep
public final class ExactAddress {
    @Expose
    private String house;
    @Expose
    private String landmark;
    @Expose
    private String porch;

    public final String getHouse() {
        return this.house;
    }

    public final String getLandmark() {
        return this.landmark;
    }

    public final String getPorch() {
        return this.porch;
    }

    public final void setHouse(String house) {
        this.house = house;
    }

    public final void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public final void setPorch(String porch) {
        this.porch = porch;
    }
}
