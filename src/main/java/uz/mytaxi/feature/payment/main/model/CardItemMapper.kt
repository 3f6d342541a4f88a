package uz.mytaxi.feature.payment.main.model

import com.zenvinia.mytaxi.R
import uz.mytaxi.core.model.UserCard

/**
 * The saved card as a payment row: its brand's icon, CHECKED when it is the stored payment
 * method, FAIL when the card is not active (not verified).
 */
fun UserCard.toCardItem(selected: Boolean): PaymentItem.Card = PaymentItem.Card(
    id,
    number.orEmpty(),
    when (cardType?.lowercase()) {
        "uzcard" -> R.drawable.ic_uzcard_colorful
        "humo" -> R.drawable.ic_humo_colorful
        "visa" -> R.drawable.ic_card_visa
        "mastercard" -> R.drawable.ic_card_mastercard
        else -> R.drawable.ic_card_common
    },
    when {
        cardStatus != null && cardStatus != "active" -> PaymentItem.Status.FAIL
        selected -> PaymentItem.Status.CHECKED
        else -> PaymentItem.Status.UNCHECKED
    }
)
