/*
 * Gson wrapper that reads the "error" key into a CorporateError, or null when absent.
 */
package com.zenvinia.mytaxi.api.newApi

import com.google.gson.annotations.SerializedName

class CorporateErrorUtil {
    @SerializedName("error")
    val error: CorporateError? = null;
}
