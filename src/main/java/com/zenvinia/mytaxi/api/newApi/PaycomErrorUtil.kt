/*
 * Gson wrapper that reads the "error" key into a PaycomError, or null when absent.
 */
package com.zenvinia.mytaxi.api.newApi

import com.google.gson.annotations.SerializedName

class PaycomErrorUtil {
    @SerializedName("error")
    val error: PaycomError? = null;
}
