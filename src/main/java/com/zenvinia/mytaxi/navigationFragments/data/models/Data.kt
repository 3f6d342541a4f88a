/*
 * Wraps the JSON "object" field, exposed here as values.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("object")
    val values: Values
)
