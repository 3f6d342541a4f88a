/*
 * Holds an order's price breakdown, filled by Gson or by Order's conversion and stored by Order in
 * a single column. Costs, minimum fee and time stay strings exactly as received. distance is a
 * Float and conditionCost is an int, so conditionCost reads 0 when never set.
 */
package com.zenvinia.mytaxi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.api.Json;

public class OrderDetails
extends Json
{

    @Expose
    private Float   distance;
    @Expose
    private String  orderCost;
    @Expose
    private String  waitingCost;
    @Expose
    private String  totalCost;
    @Expose
    private String  minCost;
    @Expose
    private String  time;
    @Expose
    @SerializedName("to_address")
    private String  toAddress;
    @Expose
    private int conditionCost;
    /**
     * The field keeps the JSON key's spelling, while its accessors are getSurgePrice and
     * setSurgePrice.
     */
    @Expose
    @SerializedName("surge_price")
    private String surge_price;

    /**
     * Replaces a null distance with 0F and stores it, so after the first call the field itself
     * holds 0 and is serialized as 0.
     */
    public Float getDistance() {
        if (distance == null) distance = 0F;
        return distance;
    }
    public String getOrderCost(){
        return orderCost;
    }

    public String getWaitingCost() {
        return waitingCost;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getMinCost() {
        return minCost;
    }

    public String getTime() {
        return time;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
    }

    public void setWaitingCost(String waitingCost) {
        this.waitingCost = waitingCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public void setMinCost(String minCost) {
        this.minCost = minCost;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setConditionCost(int conditionCost) {
        this.conditionCost = conditionCost;
    }

    public int getConditionCost() {
        return conditionCost;
    }
    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
    public String getSurgePrice() {
        return surge_price;
    }

    public void setSurgePrice(String surge_price) {
        this.surge_price = surge_price;
    }
}
