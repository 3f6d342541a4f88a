/*
 * Builds and binds promo code rows: createViewHolder inflates the row, resolveKey keys each item
 * by its id, and bind fills three texts and the check icon from the item. Each tap goes through a
 * BindThrottleClick built with the holder and the item.
 */
package uz.mytaxi.feature.promocode.presentation.controller

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ValueAdapterDelegate
import com.zenvinia.mytaxi.R
import ui.recycler.BindableViewHolder
import yq.PromocodeUiModel

/** The promo code rows of the payment sheet's list: code, discount, validity and whether it is on. */
class PromocodeController(
    private val onClick: (PromocodeUiModel.Item) -> Unit,
) : ValueAdapterDelegate<PromocodeUiModel.Item, PromocodeController.ViewHolder>() {

    /**
     * The cast throws ClassCastException unless the layout's root is a LinearLayout.
     */
    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.promocode_recycler_item, parent, false) as LinearLayout
    )

    /**
     * Two items with the same id get the same key.
     */
    override fun resolveKey(item: PromocodeUiModel.Item): Int = item.id

    inner class ViewHolder(private val root: LinearLayout) : BindableViewHolder<PromocodeUiModel.Item>(root) {

        override fun bind(item: PromocodeUiModel.Item) {
            root.findViewById<TextView>(R.id.tvPromocodeName).text = item.promocode
            // The discount text goes into tvPromocodeTotalUsage and the title into expireTime.
            root.findViewById<TextView>(R.id.tvPromocodeTotalUsage).text = item.discount
            root.findViewById<TextView>(R.id.expireTime).text = item.title
            root.findViewById<ImageView>(R.id.ivSelector).setImageResource(
                if (item.isSelected) R.drawable.ic_check_selected else R.drawable.ic_check_unselected
            )
            // The click object and listener are rebuilt on each bind, so a reused holder acts on
            // its current item.
            val click = BindThrottleClick(this, item)
            root.setOnClickListener { click(root) }
        }

        /**
         * Being an inner class, the holder reaches the controller's onClick.
         */
        fun onItemClick(item: PromocodeUiModel.Item) = onClick(item)
    }
}
