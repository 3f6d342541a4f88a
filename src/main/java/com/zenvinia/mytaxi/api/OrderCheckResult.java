/*
 * Order status poll response with the order, car, distance, arrival and start times, and a status
 * string that getStatus turns into an OrderStatus code.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.model.Car;
import com.zenvinia.mytaxi.model.OrderStatus;
import com.zenvinia.mytaxi.model.SyncOrder;

public class OrderCheckResult extends JsonResult {

    @Expose
    private SyncOrder order;
    @Expose
    private Car car;
    @Expose
    private Float distance;
    @SerializedName("min_sum_by_tarif")
    @Expose
    private String minCost;
    @Expose
    private String status;
    @SerializedName("arriving")
    @Expose
    private Integer arrivingTime;
    @SerializedName("driver_arrived_time")
    @Expose
    private String arrivedTime;
    @SerializedName("start_time_order")
    @Expose
    private String onBoardTime;


    /**
     * Compares against literals, so a null status returns 0 instead of throwing, and unknown
     * strings also return 0. For example, in-progress gives IN_PROGRESS, finished gives
     * FINISHED_NOT_RATED and cancelled gives CANCELLED_BY_DRIVER.
     */
    public int getStatus() {
        if ("arriving".equals(status))
            return OrderStatus.DRIVER_ARRIVING;
        if ("arrived".equals(status))
            return OrderStatus.DRIVER_ARRIVED;
        if ("in-progress".equals(status))
            return OrderStatus.IN_PROGRESS;
        if ("finished".equals(status))
            return OrderStatus.FINISHED_NOT_RATED;
        if ("cancelled".equals(status))
            return OrderStatus.CANCELLED_BY_DRIVER;
        return 0;
    }

    public Car getCar() {
        return car;
    }

    public Float getDistance() {
        return distance;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public Integer getArrivingTime() {
        return arrivingTime;
    }

    public String getOnBoardTime() {
        return onBoardTime;
    }

    public SyncOrder getOrderDetails() {
        return order;
    }
}
