/*
 * Shows promo codes in a RecyclerView as either a large card or a compact selectable row,
 * depending on isLarge. addAll replaces the whole list, and the view holder's bind fills each row
 * from the shared promocodes list. Taps go out through PromocodeAdapterCallback. In the compact
 * layout a tap also makes the tapped code the only selected one: it rewrites isSelected on every
 * item and then rebinds all rows.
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
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice

/**
 * The primary constructor leaves isLarge false, so rows use the compact layout unless the
 * secondary constructor or a later assignment changes it.
 */
class PromocodeAdapter constructor(
    var callback: PromocodeAdapterCallback,
    var paymentManager: PaymentManager
) : RecyclerView.Adapter<PromocodeAdapter.PromocodeViewHolder>() {
    private val promocodes: ArrayList<PromocodeInfo> = ArrayList<PromocodeInfo>()
    var isLarge = false
    var listener: ((promocode: PromocodeInfo) -> Unit)? = null

    /**
     * Passing large = true makes every row created from then on use the large card layout and the
     * large branch of bind.
     */
    constructor(
        callback: PromocodeAdapterCallback,
        paymentManager: PaymentManager,
        large: Boolean
    ) : this(callback, paymentManager) {
        isLarge = large
    }

    fun setOnClickListener(listener: ((promocode: PromocodeInfo) -> Unit)) {
        this.listener = listener
    }

    /**
     * The list holds the same PromocodeInfo objects the caller passed, so isSelected changes made
     * on tap are visible on the caller's items too. Empty input leaves the list empty and inserts
     * a range of zero items.
     */
    fun addAll(promocodes: List<PromocodeInfo>) {
        this.promocodes.clear()
        notifyDataSetChanged()
        this.promocodes.addAll(promocodes)
        notifyItemRangeInserted(0, promocodes.size)
    }

    lateinit var selectedPromocode: PromocodeInfo

    interface PromocodeAdapterCallback {
        fun onPromocodeClicked(promocode: PromocodeInfo)
        fun onPromocodeLongClicked(promocode: PromocodeInfo)
    }

    var selectable = true

    /**
     * The layout is chosen from isLarge when the row is created, and bind checks the same flag, so
     * both must agree for the view lookups below to find their ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromocodeViewHolder {
        val view = if (isLarge) {
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.promocode_large_item, parent, false)
        } else {
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.promocode_recycler_item, parent, false)
        }
        return PromocodeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return promocodes.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PromocodeViewHolder, position: Int) {
        holder.bind(promocodes[position])
    }

    inner class PromocodeViewHolder
        (var view: View) :
        RecyclerView.ViewHolder(view) {
        // Views are looked up and click handlers are set again on every bind, so a recycled row is
        // driven only by the item passed here.
        fun bind(promocode: PromocodeInfo) {
            if (isLarge) {
                val tvPromocodeLargeName = view.findViewById<TextView>(R.id.tvPromocodeLargeName)
                tvPromocodeLargeName.text = promocode.name
                tvPromocodeLargeName.visibility = View.VISIBLE
                val tvPromocodeLargeValidation =
                    view.findViewById<TextView>(R.id.tvPromocodeLargeValidation)
                tvPromocodeLargeValidation.text =
                    tvPromocodeLargeValidation.resources.getString(R.string.valid_until) + " " + Utils.getPromoCodeFormatted(
                        promocode.expireTime
                    )
                tvPromocodeLargeValidation.visibility = View.VISIBLE
                // In the large layout a plain tap on the container is reported through
                // onPromocodeLongClicked.
                view.findViewById<RelativeLayout>(R.id.promocodeLargeContainer)
                    .setOnClickListener { callback.onPromocodeLongClicked(promocode) }
            } else {
                val ivSelector = view.findViewById<ImageView>(R.id.ivSelector)
                // INVISIBLE keeps the marker's space in the layout, unlike GONE.
                ivSelector.visibility = if (promocode.isSelected) View.VISIBLE else View.INVISIBLE
                val expireText =
                    view.context.resources.getString(R.string.until) + " " + Utils.getPromoCodeFormattedDialog(
                        promocode.expireTime
                    )
                val tvPromocodeName = view.findViewById<TextView>(R.id.tvPromocodeName)
                tvPromocodeName.text = promocode.name
                // Only these two type strings set the usage text, and both need value to be
                // non-null or the !! throws. If getFormattedPrice returned "10", an amount code
                // shows "10" followed directly by the currency string, and a percent code shows
                // "10 %".
                if (promocode.type == "discount_on_amount") {
                    val tvPromocodeTotalUsage =
                        view.findViewById<TextView>(R.id.tvPromocodeTotalUsage)
                    tvPromocodeTotalUsage.text = promocode.value!!.getFormattedPrice() + view
                        .resources.getString(R.string.price_currency)
                } else if (promocode.type == "percent_discount") {
                    val tvPromocodeTotalUsage =
                        view.findViewById<TextView>(R.id.tvPromocodeTotalUsage)
                    tvPromocodeTotalUsage.text =
                        promocode.value!!.getFormattedPrice() + " " + "%"
                }
                val tvExpireTime = view.findViewById<TextView>(R.id.expireTime)
                tvExpireTime.text = expireText
                // The flag is set after the callback runs; other rows' flags are cleared and the
                // rows are rebound, so only this row shows the marker.
                view.findViewById<ConstraintLayout>(R.id.rlPromocode)
                    .setOnClickListener {
                        // The callback runs before the flags change, so during the call the
                        // previously selected item still has isSelected true.
                        callback.onPromocodeClicked(promocode)
                        promocodes.forEach { it.isSelected = false }
                        promocode.isSelected = true
                        notifyDataSetChanged()
                    }
            }
        }
    }
}
