/*
 * Gson model of air-conditioner state, mapping snake_case JSON keys onto Kotlin properties.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a JSON key missing from the payload stays null.
 */
@Keep
data class AirConditioner(

    @SerializedName("percentage")
    var percentage: Int? = null,

    @SerializedName("is_available")
    var available: Boolean? = null,

    @SerializedName("air_conditioner_enabled")
    var airConditionerEnabled: Boolean? = null,

    @SerializedName("value")
    var value: Int? = null

)
