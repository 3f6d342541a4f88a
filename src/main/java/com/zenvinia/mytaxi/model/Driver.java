/*
 * Driver record read from JSON through Gson-exposed fields, extending BaseTaxiLocation. Most text
 * getters turn nulls into empty strings, and the rating getters fall back to 0, so reads give
 * defaults before a car is known. The rating and the review count live inside the car's Rating
 * object, so the car must be set before any rating setter runs. update merges only live position
 * data from an OrderCheckResult into the car already held.
 */
package com.zenvinia.mytaxi.model;

import uz.mytaxi.core.model.BaseTaxiLocation;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.api.Json;
import com.zenvinia.mytaxi.api.OrderCheckResult;
import com.zenvinia.mytaxi.model.map.AbstractPosition;

import java.io.Serializable;

/**
 * Данные водителя
 **/
public class Driver extends BaseTaxiLocation {
    @Expose
    private Long id;
    @Expose
    private String name;
    @Expose
    private String picture;
    @Expose
    private String registered;
    @Expose
    private Car car;
    @Expose
    private String phone;
    @Expose
    private int passengerRating;

    /**
     * Deserialises through the shared Json helper and casts its result to Driver.
     */
    public static Driver getFromJson(String json) {
        return (Driver) Json.getFromJson(json, Driver.class);
    }

    public Long getId() {
        return id;
    }

    /**
     * A missing name comes back as an empty string, and so does a missing picture or phone below.
     */
    public String getName() {
        if (name != null) {
            return name;
        } else {
            return "";
        }
    }

    public String getProfileImageUrl() {
        if (picture != null) {
            return picture;
        } else
            return "";
    }


    public String getPhone() {
        if (phone != null)
            return phone;
        else return "";
    }

    /**
     * Any exception while reading car.rating.average yields 0, such as a missing car or rating, or
     * a null average that fails to unbox.
     */
    public float getRating() {
        float rating = 0;
        try {
            rating = car.rating.average;
        } catch (Exception e) {
            rating = 0;
        }
        return rating;
    }

    /**
     * Uses the same fallback as getRating: a missing car, rating or count gives 0.
     */
    public int getScore() {
        int score = 0;
        try {
            score = car.rating.all;
        } catch (Exception e) {
            score = 0;
        }
        return score;

    }

    public String getRegisteredDate() {
        return registered;
    }

    /**
     * Returns null unless the car and both of its coordinates are present.
     */
    public AbstractPosition getLatLng() {
        if (car != null) {
            if (car.getLatitude() != null && car.getLongitude() != null) {
                return new AbstractPosition(car.getLatitude(), car.getLongitude());
            }
        }
        return null;
    }

    /**
     * Returns an empty string when either the car or its type is missing; the number and the
     * colour follow the same rule.
     */
    public String getCarModel() {
        if (car != null) {
            if (car.type != null) {
                return car.type;
            }
        }
        return "";
    }

    public String getCarNumber() {
        if (car != null) {
            if (car.number != null) {
                return car.number;
            }
        }
        return "";
    }

    public Car getCar() {
        return car;
    }

    public String getCarColor() {
        if (car != null) {
            if (car.color != null) {
                return car.color;
            }
        }
        return "";
    }

    /**
     * Copies only the live position fields: coordinates, speed, direction and GPS state. Car type,
     * number, colour and rating are kept from the first load. If no car was loaded, the received
     * car is stored as it is.
     */
    public void update(OrderCheckResult result) {
        Car car = result.getCar();
        // A result without a car leaves this driver unchanged.
        if (car != null) {
            if (this.car == null) {
                this.car = car;
                return;
            }
            this.car.setLatitude(car.getLatitude());
            this.car.setLongitude(car.getLongitude());
            this.car.setSpeed(car.getSpeed());
            this.car.setDirection(car.getDirection());
            this.car.setGpsLost(car.isGpsLost());
        }
    }

    /**
     * Creates the Rating on first use; the car must already be set because it is dereferenced
     * here.
     */
    public void setRating(float rating) {
        if (car.rating == null) {
            car.rating = new Rating();
        }
        car.rating.average = rating;
    }

    public void setReviewsCount(Integer reviewsCount) {
        if (car.rating == null) {
            car.rating = new Rating();
        }
        // A null count is stored as 0, so getScore keeps returning a number.
        car.rating.all = reviewsCount == null ? 0 : reviewsCount;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

    /**
     * Replaces the car's whole Rating object, a null one included; the car must already be set.
     */
    public void setRating(Rating rating) {
        this.car.rating = rating;
    }

    public int getPassengerRating() {
        return passengerRating;
    }

    public void setPassengerRating(int passengerRating) {
        this.passengerRating = passengerRating;
    }

    /**
     * Holds the average score and the total review count, which getRating and getScore read back.
     */
    public static class Rating implements Serializable {
        @Expose
        private Float average;
        @Expose
        private Integer all;
    }
}
