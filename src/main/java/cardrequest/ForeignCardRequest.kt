package cardrequest

import com.google.gson.annotations.SerializedName

/** A foreign (international) card to bind: number, expiry (MMYY) and CVV, digits only. */
class ForeignCardRequest(
    @SerializedName("cvv") val cvv: String,
    @SerializedName("card_expire_date") val cardExpireDate: String,
    @SerializedName("card_number") val cardNumber: String,
)
