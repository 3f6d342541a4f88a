/*
 * Gson target for a reply that carries a list of SmartDestination items under the destination_list
 * key.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenvinia.mytaxi.model.SmartDestination

@Keep
data class SmartDestinationResponse(
        @SerializedName("destination_list") var array: List<SmartDestination>
)
