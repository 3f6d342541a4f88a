/*
 * Holds one geozone entry; Gson maps its snake_case JSON keys onto these nullable, defaulted
 * fields.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName

data class SubGeozoneItem(
    @SerializedName("geozone_id")
    val geozoneId: Int? = 0,
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("geozone_name")
    val geozoneName: String? = ""
)
