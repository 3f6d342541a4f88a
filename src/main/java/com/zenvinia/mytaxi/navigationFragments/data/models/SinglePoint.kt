/*
 * Serializable stop with nullable coordinates and address, used for each lettered stop of
 * RoutePoint; its JSON keys are lat, lon and address.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SinglePoint(
    @field:SerializedName("lat")
    var lat: Double?,

    @field:SerializedName("lon")
    var lon: Double?,

    @field:SerializedName("address")
    var address: String?,
) : Serializable
