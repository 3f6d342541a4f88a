package uz.mytaxi.feature.promocode.presentation.controller

import android.widget.LinearLayout
import promo.HeaderView

/**
 * The layout argument is ignored; each call reports the captured item to owner.
 */
internal class BindThrottleClick(
    private val owner: PromocodeItemController.ViewHolder,
    private val item: HeaderView.Item
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        owner.onItemClick(item)
    }
}
