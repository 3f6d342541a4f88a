/*
 * Gson model for one nearby taxi with position, direction, speed and status; every field is
 * nullable, and the JSON key lon fills the lng property.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName

data class NearTaxies(
    @field:SerializedName("id")
    val id: Long?,

    @field:SerializedName("lat")
    val lat: Double?,

    @field:SerializedName("lon")
    val lng: Double?,

    @field:SerializedName("direction")
    val direction: Int?,

    @field:SerializedName("speed")
    val speed: Int?,

    @field:SerializedName("status")
    val status : String? = ""


    )
