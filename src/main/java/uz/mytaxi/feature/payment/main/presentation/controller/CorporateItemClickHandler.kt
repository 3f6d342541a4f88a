/*
 * Turns a corporate payment item into a view callback that hands the item to the controller.
 */
package uz.mytaxi.feature.payment.main.presentation.controller

import android.view.ViewGroup
import uz.mytaxi.feature.payment.main.model.PaymentItem

internal class CorporateItemClickHandler(
    val callback: CorporateItemController,
    val item: PaymentItem.Corporate
) : Function1<ViewGroup, Unit> {
    /**
     * The view argument is ignored; only the captured item is passed on.
     */
    override fun invoke(view: ViewGroup) {
        callback.onCorporateClick.invoke(item)
    }

}
