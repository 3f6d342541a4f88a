/*
 * Gson model that adds a nullable status string to Json, marked for exposed-only serialization.
 */
package com.zenvinia.mytaxi.api.newApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenvinia.mytaxi.api.Json

class PayComErrorResponse : Json() {
    @SerializedName("status")
    @Expose
    val status: String? = null
}
