package ah

import ch.Card as CardDto
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CorporateInfo
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.PaymentType

/** A row of the payment list: one per way to pay, one per bound card, and the add-card row. */
sealed class PaymentListItem(val id: String) {
    /** Set while building the list and flipped in place by the adapter on a tap. */
    var selected = false
    var isSelected: Boolean
        @JvmName("isSelectedFlag") get() = selected
        @JvmName("setSelectedFlag") set(value) { selected = value }

    class Cash(val alias: String, val paymentType: PaymentType) : PaymentListItem(alias)

    class Corporate(val alias: String, val corporateInfo: CorporateInfo, val paymentType: PaymentType) :
        PaymentListItem(alias)

    class Card(val alias: String, val paymentType: PaymentType, val card: CardDto) :
        PaymentListItem("$alias:${card.alias}")

    class AddCard : PaymentListItem("add_card")
}
