/*
 * Gson-mapped price estimate reply; status and data stay null when their keys are absent.
 */
package com.zenvinia.mytaxi.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EstimatedPriceResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("data")
    val data: PriceData? = null
)
