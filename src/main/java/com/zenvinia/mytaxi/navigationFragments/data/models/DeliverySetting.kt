/*
 * Serializable delivery settings; JSON door_to_door_price maps to deliveryBasePrice, and neither
 * field is nullable.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeliverySetting(
    @SerializedName("door_to_door_price") val deliveryBasePrice: Int,
    @SerializedName("fields") val fields: String,
) : Serializable {
}
