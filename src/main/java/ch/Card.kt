package ch

import com.google.gson.annotations.SerializedName

/** A saved card as the server's card list sends it; the payment list reads its status. */
class Card(
    @SerializedName("card_status") private val cardStatus: String?
) {
    fun status(): String? = cardStatus
}

/** The card list's name for the same card. */
typealias CardDto = Card
