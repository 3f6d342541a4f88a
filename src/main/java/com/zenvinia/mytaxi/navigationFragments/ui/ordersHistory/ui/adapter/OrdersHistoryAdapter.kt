/*
 * Binds paged order-history records to trip cards in a RecyclerView. PagingDataAdapter supplies
 * the items and onCreateViewHolder inflates one ItemOrderHistoryBinding per holder.
 * onBindViewHolder fills that binding from the item at its position, using the stored locale for
 * the date and the order status to choose between the price and cancel-reason views. The diff
 * callback lets page updates redraw only rows whose id or contents changed.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory
import app.common.PreferenceStorage
import com.zenvinia.mytaxi.databinding.ItemOrderHistoryBinding
import app.orders.adapter.OrderClickListener
import java.util.Locale
import uz.mytaxi.feature.corporate.util.FormatUtils2 as FormatUtils

class OrdersHistoryAdapter(
    private val settings: PreferenceStorage
) : PagingDataAdapter<OrderHistory, OrdersHistoryAdapter.OrderHistoryViewHolder>(
    OrderHistoryDiffCallback()
) {

    /**
     * Defaults to an empty lambda, so calling it before a caller assigns one does nothing.
     */
    @JvmField
    var itemClick: ((data: OrderHistory) -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryViewHolder {
        val binding = ItemOrderHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderHistoryViewHolder, position: Int) {
        // Paging returns null for a placeholder row, and the holder's views are then left
        // unchanged.
        getItem(position)?.let { order ->
            holder.binding.apply {
                tvTripDate.isVisible = order.dateVisible
                // Formats with a Locale built from the stored locale setting, and sets the text
                // even when the date is hidden.
                tvTripDate.text =
                    FormatUtils.formatFullDate(order.date, Locale(settings.getCurrentLocale()))

                tvFrom.apply {
                    if (order.fromAddress.isNullOrEmpty()) {
                        setText(R.string.not_specified)
                    } else
                        text = order.fromAddress
                }

                tvTo.apply {
                    // A numeric destination is the number of stops of the order
                    val addressCount = order.toAddress?.toIntOrNull()
                    // For example "3" becomes the three-addresses string, while "5" or a street
                    // name is shown as given; null or empty falls through to not_specified below.
                    val updatedAddress = when (addressCount) {
                        2 -> root.context.getString(R.string.two_addresses)
                        3 -> root.context.getString(R.string.three_addresses)
                        4 -> root.context.getString(R.string.four_addresses)
                        else -> order.toAddress
                    }
                    if (updatedAddress.isNullOrEmpty())
                        setText(R.string.not_specified)
                    else
                        text = updatedAddress
                }
                // Placeholder drawable resource
                carImage.load(order.tariffIcon) {
                    placeholder(2131232284)
                }

                // Statuses other than these two change none of the views below.
                when (order.status) {
                    "finished" -> {
                        tvTime.text = FormatUtils.formatTime(order.date)
                        tvPrice.text = root.context.getString(R.string.sum_format, FormatUtils.formatAmount(order.orderPrice))
                        ln3.isVisible = true
                        // isInvisible hides the reason but keeps its layout space, unlike
                        // isVisible = false.
                        tvCancelReason.isInvisible = true
                    }
                    "cancelled" -> {
                        // Writes the fallback back onto the order, so later reads of cancelReason
                        // see the no-reason text.
                        order.cancelReason = order.cancelReason ?: root.context.getString(R.string.no_reason)
                        ln3.isInvisible = true
                        tvCancelReason.isVisible = true
                        tvCancelReason.text = order.cancelReason
                    }
                }
                // Each bind attaches a new listener holding the card, this adapter and the current
                // order.
                tripCard.setOnClickListener(OrderClickListener(tripCard, this@OrdersHistoryAdapter, order))
            }
        }
    }

    inner class OrderHistoryViewHolder(val binding: ItemOrderHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class OrderHistoryDiffCallback : DiffUtil.ItemCallback<OrderHistory>() {
        /**
         * Rows count as the same entry when their ids match, so DiffUtil can move them instead of
         * recreating them.
         */
        override fun areItemsTheSame(oldItem: OrderHistory, newItem: OrderHistory): Boolean =
            oldItem.id == newItem.id

        /**
         * Relies on OrderHistory equality to decide whether a matched row must be rebound.
         */
        override fun areContentsTheSame(oldItem: OrderHistory, newItem: OrderHistory): Boolean =
            oldItem == newItem
    }
}
