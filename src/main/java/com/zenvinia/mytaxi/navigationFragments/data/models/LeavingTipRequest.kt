/*
 * Request body for leaving a tip; Gson writes each non-null Int under its snake_case key, so all
 * four values must be given.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeavingTipRequest(
        @SerializedName("driver_id")
        val driverId: Int,
        @SerializedName("client_id")
        val clientId: Int,
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("card_id")
        val cardId: Int
)
