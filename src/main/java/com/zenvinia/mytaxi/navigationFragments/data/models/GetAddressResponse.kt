/*
 * Pairs the "data" payload with a position that, as a var, callers can reassign after parsing.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import uz.mytaxi.core.model.Position

@Keep
data class GetAddressResponse(
    @SerializedName("data")
    val data: Data,
    var position: Position
) {
}
