/*
 * Geozone details mapped from snake_case JSON keys with a nested Currency. Every field is
 * nullable, and all but currency have empty or zero defaults, so constructing one in code needs
 * currency given.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName

data class GeozoneInfo(
    @SerializedName("country")
    val country: String? = "",
    @SerializedName("geozone_id")
    val geozoneId: Int? = 0,
    @SerializedName("timezone")
    val timezone: String? = "",
    @SerializedName("zone_name")
    val zoneName: String? = "",
    @SerializedName("currency")
    val currency: Currency?,
    @SerializedName("gmt_offset")
    val gmtOffset: Int? = 0,
    @SerializedName("abbreviation")
    val abbreviation: String? = "",
    @SerializedName("server_offset")
    val serverOffset: String? = "",
    @SerializedName("phone_prefix")
    val phonePrefix: String? = ""
)
