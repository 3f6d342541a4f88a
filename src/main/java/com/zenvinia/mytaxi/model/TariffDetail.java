/*
 * Gson-mapped price detail for one tariff: id under its own name and minimal_price as a Float.
 * Both fields are boxed, so missing keys leave null, not 0.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class TariffDetail {
    private Long id;
    @SerializedName("minimal_price")
    private Float minimalPrice;

    public final Long getId() {
        return this.id;
    }

    public final Float getMinimalPrice() {
        return this.minimalPrice;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setMinimalPrice(Float minimalPrice) {
        this.minimalPrice = minimalPrice;
    }
}
