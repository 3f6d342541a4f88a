package content

import ch.Card
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.CorporateInfo
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.PaymentType

/** What the payment list shows: the ways to pay, the rider's cards and the corporate balance. */
data class PaymentContentData(
    val paymentTypes: List<PaymentType>,
    val cards: List<Card>,
    val corporateInfo: CorporateInfo,
)
