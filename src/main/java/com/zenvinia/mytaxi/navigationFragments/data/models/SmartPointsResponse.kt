/*
 * Gson model for a smart-points reply: a status string and a nested holder whose SmartPoint list
 * is nullable if the key is missing.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenvinia.mytaxi.model.SmartPoint

@Keep
data class SmartPointsResponse(
	@SerializedName("status")
	var status: String? = null,
	@SerializedName("data")
	var data: SmartPointsHolder
) {
	@Keep
	data class SmartPointsHolder(
			@SerializedName("smart_points")
			var smartPoints: List<SmartPoint>?
	)
}
