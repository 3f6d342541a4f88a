/*
 * Routes one click to one of three actions picked by kind: 0 hands a saved contact to the
 * adapter's listener, 1 toggles an expandable address row and reports its new state, and any other
 * value passes a dialog and a target position to the order fragment. Each branch casts first,
 * second and third to the types it expects, so values supplied in another order fail with a
 * ClassCastException at click time.
 */
package app.ui

import android.view.View

/**
 * Click listener shared by several screens: [kind] selects the action,
 * [first], [second] and [third] hold the values it works on.
 */
class ActionClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> run {
                val adapter = first as app.ui.SavedContactAdapter
                val contact = second as app.entity.SavedContactEntity
                val holder = third as app.ui.SavedContactAdapter.SavedContactViewHolder
                adapter.listener.onContactSelected(contact)
            }
            1 -> run {
                val adapter = first as app.address.AddressListAdapter
                val holder = second as app.address.AddressListAdapter.ExpandableViewHolder
                val isExpanded = third as kotlin.jvm.internal.Ref.BooleanRef
                // The row is read at the holder's binding position at click time, so it follows
                // moves in the list, and the item there must be an AddressParent.
                val item = adapter.items[holder.bindingAdapterPosition] as app.address.Address.AddressParent
                // The new state is the inverse of the stored one: an expanded row turns its
                // chevron to 90 degrees and reports false, and a collapsed row turns it to 270 and
                // reports true.
                isExpanded.element = if (item.isExpanded) {
                    holder.chevronView.rotation = 90f
                    false
                } else {
                    holder.chevronView.rotation = 270f
                    true
                }
                val updatedItem = com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem(
                    formattedAddress = item.formattedAddress,
                    address = item.address,
                    distance = item.distance,
                    addressId = item.addressId,
                    destinationId = item.destinationId,
                    location = item.location,
                    lang = item.lang,
                    streetPoiId = item.streetPoiId,
                    isFavorite = item.isFavorite,
                    alias = item.alias
                )
                // Storing the flag on the item lets the next click toggle from the state just set.
                item.isExpanded = isExpanded.element
                adapter.onItemCheckedListener?.invoke(holder.bindingAdapterPosition, isExpanded.element, updatedItem)
            }
            else -> run {
                val fragment = first as com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment
                val targetPosition = second as uz.mytaxi.core.model.Position
                val dialog = third as androidx.appcompat.app.AlertDialog
                com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment.elseIf(dialog, fragment, targetPosition)
            }
        }
    }
}
