/*
 * Describes one payment type with its availability, default, service and verification flags read
 * from snake_case JSON keys. PaymentTypeAdapter.isSelectable uses isVerified and isServiceOk.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentType(
    val alias: String,
    val id: Int,
    @SerializedName("is_available")
    val isAvailable: Boolean,
    @SerializedName("is_default")
    val isDefault: Boolean,
    @SerializedName("is_service_ok")
    val isServiceOk: Boolean,
    @SerializedName("is_verified")
    val isVerified: Boolean,
    val title: String
)
