/*
 * Gson model for a reply carrying a list of integer tip amounts.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TipAmountResponse(
    @SerializedName("tips")
    val tips: ArrayList<Int>
)
