/*
 * Gson model that adds nullable icon and link strings to the fields of JsonResult.
 */
package com.zenvinia.mytaxi.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExpressInfoResult : JsonResult() {

    @SerializedName("icon")
    @Expose
    val icon: String? = null

    @SerializedName("link")
    @Expose
    val link: String? = null

}
