package uz.mytaxi.feature.payment.main.presentation.controller

import androidx.constraintlayout.widget.ConstraintLayout
import uz.mytaxi.feature.payment.main.model.PaymentItem

/**
 * Adapts a layout click to the card callback; the clicked view is ignored.
 */
internal class CardItemClickHandler(
    val callback: CardItemController,
    val item: PaymentItem.Card
) : Function1<ConstraintLayout, Unit> {
    override fun invoke(view: ConstraintLayout) {
        callback.onCardClick.invoke(item)
    }

}
