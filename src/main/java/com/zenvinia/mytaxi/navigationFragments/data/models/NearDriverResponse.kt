/*
 * Gson response for nearby drivers: a required count, plus a taxi list and an eta that are both
 * nullable.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName

data class NearDriverResponse(
    @field:SerializedName("count")
    val count: Int,

    @field:SerializedName("taxis")
    val taxis: List<NearTaxies>?,

    @field:SerializedName("eta")
    val eta: Int?,



    )
