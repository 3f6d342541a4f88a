/*
 * Holds one order as received in JSON through Gson, with @SerializedName mapping the server's keys
 * onto readable field names. Order.makeOrder(Order8) turns it into an Order: driver and car arrive
 * as separate top-level objects, and costs and payment arrive under details. The fields are public
 * and keep raw server values, such as costs and the minimal fee as strings.
 */
package com.zenvinia.mytaxi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public
class Order8 {

    @Expose
    public Driver driver;
    @Expose
    public Car car;
    @Expose
    @SerializedName("details")
    public OrderDetails orderDetails;
    @Expose
    @SerializedName("time_order_start")
    public String startTime;
    @Expose
    @SerializedName("time_order_finished")
    public String finishedTime;
    @Expose
    @SerializedName("from_adres")
    public String fromStreet;

    @Expose
    public Long id;
    /**
     * The a-side x coordinate is read as latitude and y as longitude, and the b-side fields below
     * follow the same pairing.
     */
    @Expose
    @SerializedName("coordinates_a_x")
    public Double fromLatitude;
    @Expose
    @SerializedName("coordinates_a_y")
    public Double fromLongitude;
    @Expose
    @SerializedName("to_adres")
    public String toStreet;
    @Expose
    @SerializedName("coordinates_b_x")
    public Double toLatitude;
    @Expose
    @SerializedName("coordinates_b_y")
    public Double toLongitude;

    @Expose
    @SerializedName("tariff_name")
    public String tariffName;
    /**
     * Kept as a string; Order copies it unchanged into OrderDetails.setMinCost.
     */
    @Expose
    @SerializedName("min_sum_by_tarif")
    public String minimalFee;
    @Expose
    @SerializedName("category_name")
    public String categoryTariffName;
    /**
     * Nullable Integer; Order substitutes 0 when it is absent.
     */
    @Expose
    public Integer rating;
    @Expose
    public Promo promo;


    /**
     * Non-static inner class; Order builds driver details only when both this and car are present.
     */
    public class Driver {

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
        @SerializedName("driver_id")
        public Long driverId;
        /**
         * Primitive, so a missing count_rate key leaves 0.
         */
        @Expose
        @SerializedName("count_rate")
        public int countrate;
        @Expose
        public Float rating;
        @Expose
        @SerializedName("date_registration")
        public String dateRegistration;

    }
    public class Car {
        @Expose
        @SerializedName("color_car")
        public String color;
        @Expose
        @SerializedName("government_num_car")
        public String number;
        @Expose
        @SerializedName("model_car")
        public String type;
        @Expose
        @SerializedName("gps_lost")
        public boolean gpsLost;
    }

    public class Promo {
        @Expose
        @SerializedName("amount")
        public String amount;
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("message")
        public String message;
    }

    /**
     * Static nested class, separate from the top-level OrderDetails model. Order copies its string
     * costs across field by field and takes payment from here.
     */
    public static class OrderDetails {

        @Expose
        @SerializedName("total_cost")
        public String finalTotalCost;
        @Expose
        @SerializedName("distance_cost")
        public String travelCost;
        @Expose
        @SerializedName("waiting_cost")
        public String waitingCost;
        @Expose
        @SerializedName("distance")
        public Float distanceTravel;
        @Expose
        @SerializedName("duration")
        public Integer duration;
        @Expose
        public Payment payment;
        @Expose
        @SerializedName("condition_cost")
        public int conditionCost;
        @Expose
        @SerializedName("surge_price")
        public String surgePrice;
    }



}
