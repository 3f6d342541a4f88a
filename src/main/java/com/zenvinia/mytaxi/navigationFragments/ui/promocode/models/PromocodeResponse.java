/*
 * Gson model for a JsonResult response whose "info" field maps to a PromoCodeInfo. @Keep stops
 * code shrinking from removing it, and toString prints info.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.promocode.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.api.JsonResult;

@Keep
public class PromocodeResponse extends JsonResult {
    @SerializedName("info")
    @Expose
    public PromoCodeInfo info;

    public PromoCodeInfo getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "PromocodeResponse{" +
                "info=" + info +
                '}';
    }
}
