/*
 * Gson model for an error object with message and type strings, both nullable.
 */
package com.zenvinia.mytaxi.api.newApi

import com.google.gson.annotations.SerializedName

class PaycomError {
    @SerializedName("message")
    val message: String? = null

    @SerializedName("type")
    val type: String? = null

}
