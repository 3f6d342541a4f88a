/*
 * Currency name and code mapped from snake_case JSON keys; both nullable with empty defaults.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.google.gson.annotations.SerializedName

data class Currency(
    @SerializedName("currency_name")
    val currencyName: String? = "",
    @SerializedName("currency_code")
    val currencyCode: String? = ""
)
