/*
 * Models a routing reply from Gson whose route sits under data.object as a list of lon/lat point
 * objects, along with distance, ETA and time.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetRouting(
        @SerializedName("data")
        val data: GetRouting.Data?,
        @SerializedName("status")
        val status: String = ""
){
    @Keep
    data class Data(
            @SerializedName("object")
            val objectData: Object
    )

    @Keep
    data class Object(
            @SerializedName("distance")
            val distance: Double = 0.0,
            @SerializedName("eta_minute")
            val etaMinute: Int = 0,
            @SerializedName("time")
            val time: Int = 0,
            @SerializedName("points")
            val points: ArrayList<PointsItem>
    )

    @Keep
    data class PointsItem(
            @SerializedName("lon")
            val lon: Double = 0.0,
            @SerializedName("lat")
            val lat: Double = 0.0
    )

    /**
     * Requires data to be non-null, since the !! throws NullPointerException otherwise; returns
     * the very list held in objectData, not a copy, so edits to it show in the model.
     */
    fun getPoints() = data!!.objectData.points
}
