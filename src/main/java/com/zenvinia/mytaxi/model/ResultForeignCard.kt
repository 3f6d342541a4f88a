/*
 * Card request result; status and pan use their field names as keys, and confirmUrl reads
 * "confirm_url".
 */
package com.zenvinia.mytaxi.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResultForeignCard(
    val status: String,
    val pan: String,
    @SerializedName("confirm_url")
    val confirmUrl: String
)
