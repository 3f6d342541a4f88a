/*
 * Describes the driver's car, with its position inherited from BaseTaxiLocation; its fields are
 * marked @Expose for Gson, and plain getters and setters read and write those same fields.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.util.List;

import uz.mytaxi.core.model.BaseTaxiLocation;

/**
 * The driver's car as the order answers give it: its look, its rating, where it is and the way
 * it has come.
 */
@Keep
public class Car extends BaseTaxiLocation {
    @Expose
    public String color;
    @Expose
    public String number;
    /**
     * Public and without a setter, so the rating is changed by assigning this field directly.
     */
    @Expose
    public Driver.Rating rating;
    @Expose
    public String type;
    /**
     * setRoute stores the caller's list itself, so later changes to that list show here.
     */
    @Expose
    private List<BaseTaxiLocation> route;
    /**
     * isGpsLost reads this flag; it stays false unless the answer or setGpsLost sets it.
     */
    @Expose
    private boolean lost_gps;
    /**
     * Boxed, so it stays null when no eta was given; getEta passes that null on.
     */
    @Expose
    private Integer eta;

    public String getColor() {
        return color;
    }

    public Integer getEta() {
        return eta;
    }

    public String getNumber() {
        return number;
    }

    public Driver.Rating getRating() {
        return rating;
    }

    public List<BaseTaxiLocation> getRoute() {
        return route;
    }

    public String getType() {
        return type;
    }

    public boolean isGpsLost() {
        return lost_gps;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEta(Integer eta) {
        this.eta = eta;
    }

    public void setGpsLost(boolean lost_gps) {
        this.lost_gps = lost_gps;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRoute(List<BaseTaxiLocation> route) {
        this.route = route;
    }

    public void setType(String type) {
        this.type = type;
    }
}
