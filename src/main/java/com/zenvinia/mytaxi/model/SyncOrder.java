/*
 * Gson target for one order record, mapping server JSON keys onto public fields. It nests the
 * order's Payment, a Driver holding a Car and a Rating, and OrderDetails with the cost breakdown.
 * The nested types are non-static inner classes, so each of their instances belongs to an
 * enclosing SyncOrder.
 */
package com.zenvinia.mytaxi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncOrder {
    @Expose
    public Long id;

    @Expose
    @SerializedName("time_order_start")
    public String startTime;

    @Expose
    @SerializedName("time_order_finished")
    public String finishedTime;

    /**
     * Kept as the string the server sends, not a number, like the cost fields in OrderDetails.
     */
    @Expose
    @SerializedName("min_sum_by_tarif")
    public String minimalFee;

    @Expose
    public Integer rating;

    @Expose
    public Payment payment;

    @Expose
    public Driver driver;

    @Expose
    @SerializedName("from_adres")
    public String fromStreet;

    @Expose
    @SerializedName("to_adres")
    public String toStreet;

    /**
     * The _x keys fill latitude fields and the _y keys fill longitude fields; point a is the from
     * side and point b the to side.
     */
    @Expose
    @SerializedName("coordinates_a_x")
    public Double fromLatitude;

    @Expose
    @SerializedName("coordinates_a_y")
    public Double fromLongitude;

    @Expose
    @SerializedName("coordinates_b_x")
    public Double toLatitude;

    @Expose
    @SerializedName("coordinates_b_y")
    public Double toLongitude;

    @Expose
    @SerializedName("order_details")
    public OrderDetails orderDetails;

    @Expose
    @SerializedName("category_name")
    public String tariffCategoryName;

    @Expose
    @SerializedName("tariff_name")
    public String tariffName;

    @Expose
    @SerializedName("status")
    public String status;

    /**
     * A primitive long, so a missing key leaves 0, whereas the boxed id stays null.
     */
    @Expose
    @SerializedName("tariffID")
    public long tariffID;

    public class Driver {
        @Expose
        public Car car;

        @Expose
        public Rating rating;
    }

    /**
     * Besides vehicle data, the car object's keys also carry the driver's name, phone and photo.
     */
    public class Car {
        @Expose
        @SerializedName("date_registration")
        public String dateRegistration;

        @Expose
        @SerializedName("model_car")
        public String type;

        @Expose
        @SerializedName("government_num_car")
        public String number;

        @Expose
        @SerializedName("color_car")
        public String color;

        /**
         * A missing "count_rate" leaves 0, because the field is a primitive int.
         */
        @Expose
        @SerializedName("count_rate")
        public int countrate;

        @Expose
        @SerializedName("name")
        public String driverName;

        @Expose
        @SerializedName("phone")
        public String driverPhone;

        @Expose
        @SerializedName("photo")
        public String driverPhoto;

        @Expose
        @SerializedName("date_fired")
        public String dateFired;

    }

    public class OrderDetails {
        /**
         * A primitive int that defaults to 0, while the other costs are strings kept as sent;
         * duration and distance are boxed and stay null when absent.
         */
        @Expose
        @SerializedName("condition_cost")
        public int conditionCost;

        @Expose
        @SerializedName("duration")
        public Integer duration;

        @Expose
        @SerializedName("distance")
        public Float distanceTravel;

        @Expose
        @SerializedName("distance_cost")
        public String travelCost;

        @Expose
        @SerializedName("waiting_cost")
        public String waitingCost;

        @Expose
        @SerializedName("surge_price")
        public String surgePrice;

        @Expose
        @SerializedName("total_cost")
        public String finalTotalCost;

    }

    public class Rating {
        /**
         * Both fields are boxed, so a missing average or count stays null rather than 0.
         */
        @Expose
        public Float average;

        @Expose
        public Integer all;

    }
}
