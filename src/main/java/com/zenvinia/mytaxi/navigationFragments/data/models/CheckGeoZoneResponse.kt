/*
 * Gson maps a geozone check reply onto these types: the top-level response holds an optional list
 * of sub-zones, the zone details with a nested currency, and an optional message. @Keep keeps the
 * classes and their fields, so the JSON keys named in @SerializedName still match after code
 * shrinking.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckGeoZoneResponse(
    @SerializedName("sub_geozone")
    val subGeozone: List<SubGeoZoneItem?>?,
    @SerializedName("geozone_info")
    val geozoneInfo: GeoZoneInfo?,
    @SerializedName("message")
    val message: String? = null
) {
    @Keep
    data class GeoZoneInfo(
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

    @Keep
    data class Currency(
        @SerializedName("currency_name")
        val currencyName: String? = "",
        @SerializedName("currency_code")
        val currencyCode: String? = ""
    )

    @Keep
    data class SubGeoZoneItem(
        @SerializedName("geozone_id")
        val geozoneId: Int? = 0,
        @SerializedName("description")
        val description: String? = "",
        @SerializedName("geozone_name")
        val geozoneName: String? = ""
    )

    /**
     * Availability rests only on geozone_info being present. The sub-zone list and the message
     * play no part, so a reply with sub-zones but no zone info reads as unavailable.
     */
    fun isAvailable(): Boolean {
        return geozoneInfo != null
    }
}
