/*
 * Gson wrapper reading an Error object from the JSON key error; it is null when absent.
 */
package com.zenvinia.mytaxi.api.newApi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class OrderErrorUtil {
    @SerializedName("error")
    private Error error;

    public final Error getError() {
        return this.error;
    }
}
