/*
 * Gson model for a response carrying a data string and a status string.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.customorCare.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogResponse(
    @SerializedName("data")
    val `data`: String,
    @SerializedName("status")
    val status: String
)
