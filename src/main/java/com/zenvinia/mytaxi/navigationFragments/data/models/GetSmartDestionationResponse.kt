/*
 * Gson response wrapper whose destination_list JSON array fills the array property.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName
import com.zenvinia.mytaxi.model.SmartDestination

data class GetSmartDestionationResponse(
    @field:SerializedName("destination_list")
    var array: List<SmartDestination>
)
