package ch

import com.google.gson.annotations.SerializedName

/** A saved card as the server's card list sends it; the payment list reads its status. */
class Card(
    @SerializedName("card_status") private val cardStatus: String?,
    /** The card's masked number, as the last used payment keeps it. */
    @SerializedName(value = "alias", alternate = ["number"]) val alias: String,
    /** The payment service the card is bound through ("payme", "upay"). */
    @SerializedName("payment_type") val paymentType: String?,
) {
    fun status(): String? = cardStatus

    val status: String? get() = cardStatus
}

/** The card list's name for the same card. */
typealias CardDto = Card
