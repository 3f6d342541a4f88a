/*
 * Callable bound to one item: invoking it with any layout ignores the layout and sends that item
 * to the holder's onItemClick.
 */
package uz.mytaxi.feature.promocode.presentation.controller

import android.widget.LinearLayout
import yq.PromocodeUiModel

internal class BindThrottleClick(
    private val owner: PromocodeController.ViewHolder,
    private val item: PromocodeUiModel.Item
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        owner.onItemClick(item)
    }
}
