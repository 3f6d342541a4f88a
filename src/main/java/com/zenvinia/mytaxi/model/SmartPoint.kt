/*
 * Mutable map point parsed from JSON; note that the key "lon" fills lng, and osm_id is read as a
 * Long.
 */
package com.zenvinia.mytaxi.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SmartPoint(
    @SerializedName("lat")
    var lat: Double,
    @SerializedName("lon")
    var lng: Double,
    @SerializedName("radius")
    var radius: Int,
    @SerializedName("type")
    var type: String,
    @SerializedName("osm_id")
    var osmId: Long
)
