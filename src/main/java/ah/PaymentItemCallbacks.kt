/*
 * Splits the payment list's diff into four checks: identity, shown data, selection state and
 * change payload. PaymentItemDiffConfig combines them for DiffUtil. A row whose only change is the
 * selection is reported with the new flag as its payload instead of as a plain change.
 */
package ah

import androidx.recyclerview.widget.DiffUtil

/** Same row: same kind and id (alias, and the card number for a card). */
class ItemIdentityCallback : (PaymentListItem, PaymentListItem) -> Boolean {
    /**
     * Kind is checked as well as id, so a Cash and a Corporate row that share an alias are still
     * different rows.
     */
    override fun invoke(old: PaymentListItem, new: PaymentListItem): Boolean =
        old::class == new::class && old.id == new.id
}

/** Same shown data, the selection aside. */
class ItemContentCallback : (PaymentListItem, PaymentListItem) -> Boolean {
    /**
     * Mixed kinds fall to the last branch, which is true only for two AddCard rows. Card rows
     * compare only the card's alias and status, so changes to other card fields do not count.
     */
    override fun invoke(old: PaymentListItem, new: PaymentListItem): Boolean = when {
        old is PaymentListItem.Cash && new is PaymentListItem.Cash -> old.paymentType == new.paymentType
        old is PaymentListItem.Corporate && new is PaymentListItem.Corporate ->
            old.paymentType == new.paymentType && old.corporateInfo == new.corporateInfo
        old is PaymentListItem.Card && new is PaymentListItem.Card ->
            old.paymentType == new.paymentType && old.card.alias == new.card.alias && old.card.status == new.card.status
        else -> old is PaymentListItem.AddCard && new is PaymentListItem.AddCard
    }
}

/** Same selection state. */
class ItemStateCallback : (PaymentListItem, PaymentListItem) -> Boolean {
    override fun invoke(old: PaymentListItem, new: PaymentListItem): Boolean = old.selected == new.selected
}

/** When only the selection changed, the payload is the new selection flag. */
class ItemPayloadCallback : (PaymentListItem, PaymentListItem) -> Any? {
    override fun invoke(old: PaymentListItem, new: PaymentListItem): Any? =
        if (old.selected != new.selected) new.selected else null
}

class PaymentItemDiffConfig(
    private val itemIdentityCallback: ItemIdentityCallback,
    private val itemContentCallback: ItemContentCallback,
    private val itemPayloadCallback: ItemPayloadCallback,
    private val itemStateCallback: ItemStateCallback,
) : DiffUtil.ItemCallback<PaymentListItem>() {
    override fun areItemsTheSame(oldItem: PaymentListItem, newItem: PaymentListItem): Boolean =
        itemIdentityCallback(oldItem, newItem)

    /**
     * A selection flip alone makes this false, which leads DiffUtil to ask getChangePayload.
     */
    override fun areContentsTheSame(oldItem: PaymentListItem, newItem: PaymentListItem): Boolean =
        itemContentCallback(oldItem, newItem) && itemStateCallback(oldItem, newItem)

    /**
     * When a card row goes from unselected to selected with the same alias and status, the content
     * check passes and the payload is true. If the content differs, the payload is null and the
     * row is fully rebound.
     */
    override fun getChangePayload(oldItem: PaymentListItem, newItem: PaymentListItem): Any? =
        if (itemContentCallback(oldItem, newItem)) itemPayloadCallback(oldItem, newItem) else null
}
