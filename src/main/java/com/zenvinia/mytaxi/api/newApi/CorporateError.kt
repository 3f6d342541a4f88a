/*
 * Gson model for an error object that carries only a type string.
 */
package com.zenvinia.mytaxi.api.newApi

import com.google.gson.annotations.SerializedName

class CorporateError {
    @SerializedName("type")
    val type: String? = null;
}
