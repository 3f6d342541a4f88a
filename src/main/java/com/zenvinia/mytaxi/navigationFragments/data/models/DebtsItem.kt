/*
 * An amount owed tied to an order id, both nullable with zero defaults.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName

data class DebtsItem(

	@SerializedName("amount")
	val amount: Int?=0,

	@SerializedName("order_id")
	val orderId: Int?=0
)
