/*
 * Card details sent as JSON under snake_case keys: number, expiry date, CVV, holder name and
 * phone, plus a client id. Every field is a required non-null String.
 */
package com.zenvinia.mytaxi.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ForeignCard(
    @SerializedName("card_cvv")
    val cardCvv: String,
    @SerializedName("card_exp_date")
    val cardExpDate: String,
    @SerializedName("card_holder_name")
    val cardHolderName: String,
    @SerializedName("card_number")
    val cardNumber: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("holder_phone_number")
    val holderPhoneNumber: String
)
