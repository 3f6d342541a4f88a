/*
 * Holds a balance and a corporate flag, with the flag read from the JSON key is_corporate.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CorporateInfo(
    val balance: Int,
    @SerializedName("is_corporate")
    val isCorporate: Boolean
)
