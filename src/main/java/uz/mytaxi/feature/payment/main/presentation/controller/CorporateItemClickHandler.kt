package uz.mytaxi.feature.payment.main.presentation.controller

import androidx.constraintlayout.widget.ConstraintLayout
import uz.mytaxi.feature.payment.main.model.PaymentItem

/**
 * Adapts a layout click to the corporate callback; the clicked view is ignored.
 */
internal class CorporateItemClickHandler(
    val callback: CorporateItemController,
    val item: PaymentItem.Corporate
) : Function1<ConstraintLayout, Unit> {
    override fun invoke(view: ConstraintLayout) {
        callback.onCorporateClick.invoke(item)
    }

}
