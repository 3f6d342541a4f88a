/*
 * Inflates a fixed row, detached from the parent, and wires a tap anywhere on it to the callback
 * passed in; the row carries no item data.
 */
package uz.mytaxi.feature.promocode.presentation.controller

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ConstantAdapterDelegate
import com.zenvinia.mytaxi.R
import ui.recycler.SimpleViewHolder

/** The "add a promo code" row after the codes. */
class AddPromocodeItemController(
    private val onClick: () -> Unit,
) : ConstantAdapterDelegate<SimpleViewHolder>() {

    /**
     * The listener is set once, when the holder is created, so every tap calls onClick the same
     * way whatever position the row is bound to.
     */
    override fun createViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promocode_add, parent, false)
        view.setOnClickListener { onClick() }
        return SimpleViewHolder(view)
    }
}
