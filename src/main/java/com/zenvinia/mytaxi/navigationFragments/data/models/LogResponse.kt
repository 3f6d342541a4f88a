/*
 * Gson response with data and status strings read from same-named keys.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName

class LogResponse(
    @field:SerializedName("data")
    val data: String,
    @field:SerializedName("status")
    val status: String,
)
