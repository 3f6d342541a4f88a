/*
 * Binds paged Order records into trip rows the same way as the dated list adapter, but with no
 * date header and no language setting: addresses with a placeholder fallback, client name,
 * formatted phone and time. Each bind replaces the root layout's click listener with an
 * OrderTodayClickListener holding this adapter and the row's order, so a recycled row never reacts
 * with its previous item.
 */
package uz.mytaxi.feature.corporate.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.OrderDiffCallback
import adapter.OrderTodayClickListener
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TripItemBinding
import com.zenvinia.mytaxi.R
import uz.mytaxi.feature.corporate.data.models.Order
import uz.mytaxi.feature.corporate.util.FormatUtils2

class OrderTodayAdapter : PagingDataAdapter<Order, RecyclerView.ViewHolder>(OrderDiffCallback()) {
    @JvmField
    var onItemClick: (Order) -> Unit = {}

    inner class ViewHolder(val binding: TripItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TripItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever returns this inner ViewHolder.
         */
        with(holder as ViewHolder) {
            // A paging placeholder gives null here and the row is left unchanged.
            getItem(position)?.let { item ->
                binding.apply {

                    item.fromAddress.let {
                        // Null or empty falls back to the not_specified placeholder, and both
                        // branches write the view so recycled rows show no stale address.
                        if (it.isNullOrEmpty()) {
                            fromText.setText(R.string.not_specified)
                        } else {
                            fromText.text = it
                        }
                    }

                    item.toAddress.let {
                        if (it.isNullOrEmpty()) {
                            toText.setText(R.string.not_specified)
                        } else {
                            toText.text = it
                        }
                    }

                    clientNameText.text = item.clientName
                    clientPhoneText.text = FormatUtils2.formatPhoneNumber(item.clientPhone)
                    tripTimeText.text = FormatUtils2.formatTime(item.time)
                    rootLayout.setOnClickListener(
                        OrderTodayClickListener(
                            rootLayout,
                            this@OrderTodayAdapter,
                            item
                        )
                    )
                }
            }
        }
    }
}
