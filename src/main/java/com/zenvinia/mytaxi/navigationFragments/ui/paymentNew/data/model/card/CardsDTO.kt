/*
 * Holds a list of cards with an accompanying status string, parsed as a whole.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card

import androidx.annotation.Keep
import ch.CardDto

@Keep
data class CardsDTO(
    val cards: List<CardDto>,
    val status: String
)
