/*
 * Gson model of address parts, with a derived one-line address built from street and address.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Values(
	@SerializedName("country")
	val country: String? = "",
	@SerializedName("address")
	val address: String? = "",
	@SerializedName("city")
	val city: String = "",
	@SerializedName("street")
	val street: String? = "",
	@SerializedName("district")
	val district: String? = "",
	@SerializedName("region")
	val region: String? = ""
) {

	val formattedAddress: String
		get() {
			var tempAddress = ""
			// Each part is added with a leading space, then the result is trimmed: street "Lenin"
			// with a null address gives "Lenin", and street "Lenin" with address "12" gives "Lenin
			// 12".
			street?.let { tempAddress = " $street" }
			address?.let { tempAddress = "$tempAddress $address" }
			return tempAddress.trim()
		}
}
