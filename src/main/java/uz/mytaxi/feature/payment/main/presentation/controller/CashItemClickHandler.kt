package uz.mytaxi.feature.payment.main.presentation.controller

import androidx.constraintlayout.widget.ConstraintLayout
import uz.mytaxi.feature.payment.main.model.PaymentItem

/**
 * Adapts a layout click to the cash callback; the clicked view is ignored.
 */
internal class CashItemClickHandler(
    val callback: CashItemController,
    val item: PaymentItem.Cash

) : Function1<ConstraintLayout, Unit> {
    override fun invoke(view: ConstraintLayout) {
        callback.onCashClick.invoke(item)
    }

}
