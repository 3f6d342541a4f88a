/*
 * Gson-mapped result of creating or reading an order. It carries the base fare, the status check
 * interval, the included time, the payment, an optional surge price, the tariff name and the
 * nested order id. Setters let some of these be overwritten after parsing.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import uz.mytaxi.core.model.Payment;

@Keep
public final class OrderResult extends JsonResult {
    /**
     * This is a primitive float, so it reads as 0 when "base_fare" is missing.
     */
    @SerializedName("base_fare")
    private float baseFare;
    @SerializedName("check_interval")
    private int checkInterval;
    @SerializedName("included_time")
    private int includedTime;
    private Order order;
    @SerializedName("payment")
    private Payment payment;
    /**
     * This is boxed so that a missing surge price stays null instead of becoming 0.
     */
    @SerializedName("surge_price")
    private Integer surgePrice;
    @SerializedName("tariff_name")
    private String tariffName;

    public final float getBaseFare() {
        return this.baseFare;
    }

    public final int getCheckInterval() {
        return this.checkInterval;
    }

    public final int getIncludedTime() {
        return this.includedTime;
    }

    public final Order getOrder() {
        return this.order;
    }

    public final Payment getPayment() {
        return this.payment;
    }

    public final Integer getSurgePrice() {
        return this.surgePrice;
    }

    public final String getTariffName() {
        return this.tariffName;
    }

    public final void setBaseFare(float baseFare) {
        this.baseFare = baseFare;
    }

    public final void setOrder(Order order) {
        this.order = order;
    }

    public final void setPayment(Payment payment) {
        this.payment = payment;
    }

    public final void setSurgePrice(Integer surgePrice) {
        this.surgePrice = surgePrice;
    }

    public final void setTariffName(String tariffName) {
        this.tariffName = tariffName;
    }

    /**
     * Holds only the order id. The id is boxed, so it is null until parsed or set, and setId boxes
     * the primitive it receives.
     */
    @Keep
    public static final class Order {
        private Long id;

        public final Long getId() {
            return this.id;
        }

        public final void setId(long id) {
            this.id = Long.valueOf(id);
        }
    }
}
