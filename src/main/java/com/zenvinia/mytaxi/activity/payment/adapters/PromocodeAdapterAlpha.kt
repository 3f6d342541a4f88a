/*
 * Shows promo codes with a list, layout size and PromocodeAdapterListener fixed at construction,
 * filling rows directly in onBindViewHolder. In the compact layout, selection is tracked both by
 * selectedPosition and by each item's isSelected flag, and a row shows its marker if either one
 * points to it. A row tap clears every isSelected flag, toggles selectedPosition and reports
 * through onItemClicked whether the code is now selected. In the large layout a tap goes to
 * onItemLongClicked instead. The list object belongs to the caller, so the caller must notify the
 * adapter after changing it.
 */
package com.zenvinia.mytaxi.activity.payment.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.gartavan.util.Utils
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice

class PromocodeAdapterAlpha(
    val promocodes: ArrayList<PromocodeInfo>,
    val isLarge: Boolean,
    val listener: PromocodeAdapterListener
) : RecyclerView.Adapter<PromocodeAdapterAlpha.ItemHolder>() {

    /**
     * Starts negative so that no row position matches until a row is tapped. A second tap on the
     * same row sets it to -1, which also matches no row.
     */
    var selectedPosition: Int = -100

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = if (isLarge) {
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.promocode_large_item, parent, false)
        } else {
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.promocode_recycler_item, parent, false)
        }
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return promocodes.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The click handlers below capture this bind-time position, not the holder's current one.
        val promocode = promocodes[position]
        if (isLarge) {
            val tvPromocodeLargeName = holder.itemView.findViewById<TextView>(R.id.tvPromocodeLargeName)
            tvPromocodeLargeName.text = promocode.name
            tvPromocodeLargeName.visibility = View.VISIBLE
            val tvPromocodeLargeValidation =
                holder.itemView.findViewById<TextView>(R.id.tvPromocodeLargeValidation)
            tvPromocodeLargeValidation.text =
                tvPromocodeLargeValidation.resources.getString(R.string.valid_until) + " " + Utils.getPromoCodeFormatted(
                    promocode.expireTime
                )
            tvPromocodeLargeValidation.visibility = View.VISIBLE
            // A tap on the large card reports the bind-time position.
            holder.itemView.findViewById<RelativeLayout>(R.id.promocodeLargeContainer)
                .setOnClickListener { listener.onItemLongClicked(promocode, position) }
        } else {
            val ivSelector = holder.itemView.findViewById<ImageView>(R.id.ivSelector)
            // Example: after a tap on row 3, selectedPosition is 3 and every isSelected is false,
            // so only row 3 shows the marker. Items that arrive with isSelected true also show it
            // until any row is tapped.
            ivSelector.visibility = if (position == selectedPosition || promocode.isSelected) View.VISIBLE else View.INVISIBLE
            val expireText =
                holder.itemView.context.resources.getString(R.string.until) + " " + Utils.getPromoCodeFormattedDialog(
                    promocode.expireTime
                )
            val tvPromocodeName = holder.itemView.findViewById<TextView>(R.id.tvPromocodeName)
            tvPromocodeName.text = promocode.name
            if (promocode.type == "discount_on_amount") {
                val tvPromocodeTotalUsage =
                    holder.itemView.findViewById<TextView>(R.id.tvPromocodeTotalUsage)
                // The formatting matches PromocodeAdapter: value must be non-null for both
                // discount types, and other types leave the usage text as it is.
                tvPromocodeTotalUsage.text = promocode.value!!.getFormattedPrice() + holder.itemView
                    .resources.getString(R.string.price_currency)
            } else if (promocode.type == "percent_discount") {
                val tvPromocodeTotalUsage =
                    holder.itemView.findViewById<TextView>(R.id.tvPromocodeTotalUsage)
                tvPromocodeTotalUsage.text =
                    promocode.value!!.getFormattedPrice() + " " + "%"
            }
            val tvExpireTime = holder.itemView.findViewById<TextView>(R.id.expireTime)
            tvExpireTime.text = expireText
            holder.itemView.findViewById<ConstraintLayout>(R.id.rlPromocode)
                .setOnClickListener {
                    // Clearing the flags first means that after any tap only selectedPosition
                    // decides which marker is visible.
                    promocodes.forEach { item-> item.isSelected = false }
                    // Example: with row 2 selected, a tap on row 2 sets selectedPosition to -1,
                    // rebinds and then calls onItemClicked(code, 2, false). A tap on row 5 instead
                    // calls onItemClicked(code, 5, true) before selectedPosition becomes 5.
                    if (selectedPosition == position){
                        selectedPosition = -1
                        notifyDataSetChanged()
                        listener.onItemClicked(promocode, position, false)
                    }else{
                        listener.onItemClicked(promocode, position, true)
                        // Stores the holder's current adapter position, while the comparison above
                        // uses the position captured at bind time.
                        selectedPosition = holder.adapterPosition
                        notifyDataSetChanged()
                    }
                }
        }
    }
}
