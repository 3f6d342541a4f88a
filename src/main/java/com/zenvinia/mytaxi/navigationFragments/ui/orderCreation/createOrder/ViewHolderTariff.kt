/*
 * Renders one tariff row in a RecyclerView list. bind fills the name, ETA, price and car image
 * from a Tariff and an optional predicted-price result, and setSelected switches the row between
 * highlighted and dimmed. bind always leaves the row unselected at 0.6 alpha, so an adapter that
 * wants the row highlighted has to call setSelected(true) after bind. The price text is written
 * twice: first from the tariff's total price, then replaced by the prediction when one is passed.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.model.Tariff
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice

class ViewHolderTariff(var view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Both branches below set the icon visibility, text colour and price text, because a recycled
     * holder still carries the previous tariff's values.
     */
    fun bind(tariff: Tariff, tariffPrice: PredictionTariffsResult?) {
        val tvTariffName = itemView.findViewById<TextView>(R.id.tvTariffName)
        tvTariffName.text = tariff.name
        val price = tariff.totalPrice
        val tvEta = itemView.findViewById<TextView>(R.id.tvEta)
        // A null ETA shows the null_value string instead of being passed into minute_format.
        if (tariff.eta == null) {
            tvEta.text = itemView.context.getString(R.string.null_value)
        } else {
            tvEta.text = itemView.context.getString(R.string.minute_format, tariff.eta)
        }
        // Surge styling needs both a non-null surgePrice and the isSurgePrice flag; either one
        // alone falls to the plain branch. The amount shown is still totalPrice, not surgePrice.
        if (tariff.surgePrice != null && tariff.isSurgePrice) {
            val ivPriceIcon = itemView.findViewById<ImageView>(R.id.ivPriceIcon)
            ivPriceIcon.visibility = View.VISIBLE
            val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
            tvPrice.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.surgeColor,
                )
            )
            val tvPrice2 = itemView.findViewById<TextView>(R.id.tvPrice)
            tvPrice2.text =
                itemView.context.getString(
                    R.string.tariff_price_text_surged,
                    getFormattedPrice(price.toInt()),
                )
        } else {
            val ivPriceIcon = itemView.findViewById<ImageView>(R.id.ivPriceIcon)
            ivPriceIcon.visibility = View.GONE
            // A colour state list picks its colour from the view's state, so the plain price
            // colour can follow the enabled flag that setSelected changes. The fixed surge colour
            // set above does not change with selection.
            itemView.findViewById<TextView>(R.id.tvPrice).setTextColor(
                ContextCompat.getColorStateList(
                    view.context,
                    com.zenvinia.mytaxi.R.color.tariff_text_selector
                )
            )
            itemView.findViewById<TextView>(R.id.tvPrice).text = itemView.context.getString(
                R.string.tariff_price_text_surged,
                getFormattedPrice(price.toInt())
            )
        }

        // A predicted price, when known, replaces the tariff's base price
        if (tariffPrice != null) {
            val cost = tariffPrice.cost
            val isFixed = tariffPrice.isFixed
            // isFixed only chooses which predicted format string is used. The surge icon and
            // colour set above stay as they are, because only the text is replaced.
            if (isFixed) {
                itemView.findViewById<TextView>(R.id.tvPrice).text = itemView.context.getString(
                    R.string.tariff_price_text_predicted_fixed,
                    cost?.let { getFormattedPrice(it) }
                )
            } else {
                itemView.findViewById<TextView>(R.id.tvPrice).text = itemView.context.getString(
                    R.string.tariff_price_text_predicted,
                    cost?.let { getFormattedPrice(it) }
                )
            }
        }

        // Matches the dimmed value used by setSelected(false), so a freshly bound row looks
        // unselected.
        val layout = itemView.findViewById<ConstraintLayout>(R.id.tariffItemContainer)
        layout.alpha = 0.6f
        itemView.isSelected = false

        // Picasso loads the image asynchronously. Loading into the same ImageView on a rebind
        // replaces that view's earlier request.
        Picasso.get().load(tariff.carImage).into(itemView.findViewById<ImageView>(R.id.ivTariffImage))
    }

    /**
     * Marks the row selected and enables its three text views so that state-based colours switch.
     * The row gets full alpha when selected and the same 0.6 that bind sets otherwise.
     */
    fun setSelected(selected: Boolean) {
        itemView.isSelected = selected
        itemView.findViewById<TextView>(R.id.tvTariffName).isEnabled = selected
        itemView.findViewById<TextView>(R.id.tvEta).isEnabled = selected
        itemView.findViewById<TextView>(R.id.tvPrice).isEnabled = selected
        val layout = itemView.findViewById<ConstraintLayout>(R.id.tariffItemContainer)
        layout.alpha  = if (selected) 1.0f else 0.6f
    }
}
