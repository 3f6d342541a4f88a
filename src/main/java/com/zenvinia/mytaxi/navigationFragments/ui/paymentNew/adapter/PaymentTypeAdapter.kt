/*
 * Shows payment options in a RecyclerView with one of four layouts per item kind, and keeps track
 * of a single selected item. Lists come in through setItems. After each list swap,
 * onCurrentListChanged finds the selected index again from the items' isSelected flags. A click
 * first reports the item through onItemClick, then setSelected moves the isSelected flag from the
 * old row to the clicked row and asks both rows to rebind. The layout resource id also serves as
 * the view type, so getItemViewType and onCreateViewHolder must list the same ids.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.adapter

import ah.AddCardTypeViewHolder
import ah.BaseViewHolder
import ah.CashStateViewHolder
import ah.CorporateViewHolder
import ah.CreditCardViewHolder
import ah.ItemContentCallback
import ah.ItemIdentityCallback
import ah.ItemPayloadCallback
import ah.ItemStateCallback
import ah.PaymentItemDiffConfig
import ah.PaymentListItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.CardDto
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.ContentPaymentAddCardBinding
import com.zenvinia.mytaxi.databinding.ContentPaymentTypeCashBinding
import com.zenvinia.mytaxi.databinding.ContentPaymentTypeCorporateBinding
import com.zenvinia.mytaxi.databinding.ContentPaymentTypeCreditCardBinding
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.PaymentType

class PaymentTypeAdapter :
    ListAdapter<PaymentListItem, RecyclerView.ViewHolder>(
        PaymentItemDiffConfig(
            itemIdentityCallback = ItemIdentityCallback(),
            itemContentCallback = ItemContentCallback(),
            itemPayloadCallback = ItemPayloadCallback(),
            itemStateCallback = ItemStateCallback()
        )
    ) {

    /**
     * Index of the selected item; it is 0 both when the first item is selected and when no item is
     * flagged.
     */
    var selectedPosition = 0
    /**
     * Defaults to a no-op; it runs before the selection flags change.
     */
    var onItemClick: (PaymentListItem) -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Because the view type is the layout id, it is inflated directly; an id not listed here
        // throws.
        return when (viewType) {
            R.layout.content_payment_type_cash -> {
                val binding = ContentPaymentTypeCashBinding.bind(
                    inflater.inflate(viewType, parent, false)
                )
                CashStateViewHolder(binding)
            }
            R.layout.content_payment_type_credit_card -> {
                val binding = ContentPaymentTypeCreditCardBinding.bind(
                    inflater.inflate(viewType, parent, false)
                )
                CreditCardViewHolder(binding)
            }
            R.layout.content_payment_type_corporate -> {
                val binding = ContentPaymentTypeCorporateBinding.bind(
                    inflater.inflate(viewType, parent, false)
                )
                CorporateViewHolder(binding)
            }
            R.layout.content_payment_add_card -> {
                val binding = ContentPaymentAddCardBinding.bind(
                    inflater.inflate(viewType, parent, false)
                )
                AddCardTypeViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Wrong item type")
        }
    }

    /**
     * Maps each item subclass to its layout id, and any other item throws.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is PaymentListItem.Cash -> R.layout.content_payment_type_cash
        is PaymentListItem.Card -> R.layout.content_payment_type_credit_card
        is PaymentListItem.Corporate -> R.layout.content_payment_type_corporate
        is PaymentListItem.AddCard -> R.layout.content_payment_add_card
        else -> throw IllegalArgumentException("Wrong item type")
    }

    /**
     * The list is diffed with PaymentItemDiffConfig, so selectedPosition only changes once
     * onCurrentListChanged runs.
     */
    fun setItems(list: List<PaymentListItem>) = submitList(list)

    override fun onCurrentListChanged(
        previousList: MutableList<PaymentListItem>,
        currentList: MutableList<PaymentListItem>
    ) {
        // For example, flags [false, true, true] give 1, and all false gives -1, which falls back
        // to 0.
        selectedPosition = currentList.map { it.isSelected }.indexOf(true).takeIf { it != -1 } ?: 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as BaseViewHolder<PaymentListItem>).apply {
            val listItem = getItem(position)
            bind(listItem)
            // The listener is set again on every bind, so a recycled view reports the item it is
            // now bound to.
            itemView.setOnClickListener {
                onItemClick.invoke(listItem)
                setSelected(this@PaymentTypeAdapter, this)
            }
        }
    }

    companion object {
        private fun setSelected(
            paymentTypeAdapter: PaymentTypeAdapter,
            holder: BaseViewHolder<out PaymentListItem>
        ) {
            // This skips clicks on a row that is already selected. For example, with
            // selectedPosition 0 and a click on row 2, item 0 is cleared, item 2 is flagged, both
            // rows are rebound, and selectedPosition becomes 2.
            if (paymentTypeAdapter.selectedPosition != holder.position() ||
                !paymentTypeAdapter.getItem(holder.position()).isSelected
            ) {
                // The flags are changed on the item objects directly, so the notifyItemChanged
                // calls are what redraw the rows.
                paymentTypeAdapter.getItem(paymentTypeAdapter.selectedPosition).isSelected = false
                paymentTypeAdapter.notifyItemChanged(paymentTypeAdapter.selectedPosition)
                paymentTypeAdapter.getItem(holder.position()).isSelected = true
                paymentTypeAdapter.notifyItemChanged(holder.position())
                paymentTypeAdapter.selectedPosition = holder.position()
            }
        }

        /**
         * Without a card, only the type's verified and service flags count.
         */
        internal fun isSelectable(type: PaymentType, card: CardDto?): Boolean = if (card == null) {
            type.isVerified && type.isServiceOk
        } else {
            // With a card, its status must also be neither "error" nor "fail".
            type.isVerified && type.isServiceOk && card.status() != "error" && card.status() != "fail"
        }
    }
}
