/*
 * Promo code lookup reply that adds an info object to JsonResult's fields; info is null when the
 * JSON has no "info" key.
 */
package com.zenvinia.mytaxi.activity.payment.promocode.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.api.JsonResult;

public class PromocodeResponse extends JsonResult {

    @Expose
    @SerializedName(value = "info")
    PromocodeInfo info;

    public PromocodeInfo getInfo() {
        return info;
    }
}
