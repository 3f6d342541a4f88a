/*
 * Gson fills OrderStatusNew from an order status JSON object: id and status are typed non-null,
 * while message, car position, chain flags, eta and distance are nullable and may be absent.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderStatusNew(
    @SerializedName("id")
    val id: Long,
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("car")
    val car: Car?,
    @SerializedName("finishing_chain")
    val finishingChain: Boolean?,
    @SerializedName("chain_location")
    val chainLocation: ChainLocation?,
    @SerializedName("eta")
    val eta: Int?,
    @SerializedName("distance")
    val distance: Int?
)
