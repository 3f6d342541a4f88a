/*
 * Row holders for the payment list, one per PaymentListItem kind. Each fills its binding and
 * passes its selection flag and selectability to bindState. Selectability comes from
 * PaymentTypeAdapter.isSelectable, which receives the card only for card rows and null for cash
 * and corporate rows.
 */
package ah

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.ContentPaymentAddCardBinding
import com.zenvinia.mytaxi.databinding.ContentPaymentTypeCashBinding
import com.zenvinia.mytaxi.databinding.ContentPaymentTypeCorporateBinding
import com.zenvinia.mytaxi.databinding.ContentPaymentTypeCreditCardBinding
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.adapter.PaymentTypeAdapter
import uz.mytaxi.feature.corporate.util.numberFormat

/**
 * T ties each holder to one item kind, so the adapter must pair every view type with the matching
 * item subclass.
 */
abstract class BaseViewHolder<T : PaymentListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)

    /** The row's index in the adapter's list. */
    fun position(): Int = adapterPosition

    /** The selection mark, and a dimmed row when the way to pay can't be chosen. */
    protected fun bindState(selectedView: ImageView, selected: Boolean, selectable: Boolean) {
        selectedView.setImageResource(if (selected) R.drawable.ic_status_selected else R.drawable.ic_status_unselected)
        // Alpha is set on every bind, so a reused holder that was dimmed earlier returns to full
        // opacity.
        itemView.alpha = if (selectable) 1f else 0.5f
    }
}

class CashStateViewHolder(private val binding: ContentPaymentTypeCashBinding) :
    BaseViewHolder<PaymentListItem.Cash>(binding.root) {
    override fun bind(item: PaymentListItem.Cash) {
        binding.tvTitle.text = item.paymentType.title
        bindState(binding.ivSelected, item.selected, PaymentTypeAdapter.isSelectable(item.paymentType, null))
    }
}

class CreditCardViewHolder(private val binding: ContentPaymentTypeCreditCardBinding) :
    BaseViewHolder<PaymentListItem.Card>(binding.root) {
    override fun bind(item: PaymentListItem.Card) {
        binding.tvTitle.text = item.paymentType.title
        binding.tvCardNumber.text = item.card.alias
        bindState(binding.ivSelected, item.selected, PaymentTypeAdapter.isSelectable(item.paymentType, item.card))
    }
}

class CorporateViewHolder(private val binding: ContentPaymentTypeCorporateBinding) :
    BaseViewHolder<PaymentListItem.Corporate>(binding.root) {
    override fun bind(item: PaymentListItem.Corporate) {
        binding.tvTitle.text = item.paymentType.title
        // The corporate row also shows the account balance, formatted by numberFormat.
        binding.tvBalance.text = item.corporateInfo.balance.numberFormat()
        bindState(binding.ivSelected, item.selected, PaymentTypeAdapter.isSelectable(item.paymentType, null))
    }
}

class AddCardTypeViewHolder(binding: ContentPaymentAddCardBinding) :
    BaseViewHolder<PaymentListItem.AddCard>(binding.root) {
    /**
     * The add-card row has fixed content and no selection mark, so binding changes nothing.
     */
    override fun bind(item: PaymentListItem.AddCard) = Unit
}
