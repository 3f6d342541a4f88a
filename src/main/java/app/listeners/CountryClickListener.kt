/*
 * Routes clicks from several unrelated screens through one View.OnClickListener. The constructor
 * stores an integer kind and two untyped references. onClick then casts target and payload to the
 * types that kind expects and hands off to the owning fragment, adapter or callback. Nothing is
 * kept between clicks except those three values, so each instance serves exactly one branch. A
 * kind paired with a target or payload of another type fails with ClassCastException when the view
 * is clicked, not when the listener is built.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.address.Address
import app.address.AddressDeleteAdapter
import app.address.AddressListAdapter
import app.decor.AirConditionerEnabledCallback
import app.model.Country
import app.ui2.CardItemHolder
import adapter.EmployeeAdapter
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import menu.MenuAdapter
import menu.MenuItemWrapper
import uz.mytaxi.feature.auth.choose_language.ChooseLanguageFragment
import uz.mytaxi.feature.corporate.data.models.Employee

/**
 * Kinds 0 through 5 have their own branches, and any other value, including negatives, falls to
 * the employee branch; for example kind 4 expects a (Country) -> Unit as target and a Country as
 * payload.
 */
class CountryClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind selects which of the bundled click handlers runs
        when (kind) {
            // The air conditioner is turned on for the order, row1 is hidden and row2 shown, and then the dialog closes.
            0 -> {
                // The air conditioner request is enqueued rather than awaited, so the rows switch
                // and the dialog closes before the server answers; the reply goes to an
                // AirConditionerEnabledCallback built on the same view model.
                val self = target as OnTheWayFragment
                val btn = payload as AlertDialog
                (self.createOrderViewModelLazy.value as CreateOrderViewModel).let { it.addressRepository.setAirConditionerOn(self.orderId.toString()).enqueue(AirConditionerEnabledCallback(it)) }
                (self.binding?.row1)?.setVisibility(android.view.View.GONE)
                (self.binding?.row2)?.setVisibility(android.view.View.VISIBLE)
                btn.dismiss()
            }
            1 -> {
                val self = target as MenuAdapter
                val wrapper = payload as MenuItemWrapper
                // onItemClick is nullable, so with no listener set the click does nothing; the
                // listener receives only the menu item's itemId, not the wrapper.
                self.onItemClick?.invoke(wrapper.menuItem.itemId)
            }
            2 -> {
                val self = target as AddressListAdapter
                val holder = payload as AddressListAdapter.RecentlyViewHolder
                // The entry is looked up through holder.bindingAdapterPosition when the click happens. The cast
                // throws if that entry is not an AddressRecently.
                val candidatesItem = self.items[holder.bindingAdapterPosition] as Address.AddressRecently
                // Copies the recent entry's ten fields one for one into a CandidatesItem, the type
                // onSelectListener accepts.
                val item = CandidatesItem(
                    formattedAddress = candidatesItem.formattedAddress,
                    address = candidatesItem.address,
                    distance = candidatesItem.distance,
                    addressId = candidatesItem.addressId,
                    destinationId = candidatesItem.destinationId,
                    location = candidatesItem.location,
                    lang = candidatesItem.lang,
                    streetPoiId = candidatesItem.streetPoiId,
                    isFavorite = candidatesItem.isFavorite,
                    alias = candidatesItem.alias
                )
                self.onSelectListener?.invoke(item)
            }
            3 -> {
                val self = target as AddressDeleteAdapter
                val holder = payload as AddressDeleteAdapter.DeleteViewHolder
                // Only the position is passed on, and the delete listener resolves it;
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound, and that value is forwarded unchanged.
                self.onDeleteListener?.invoke(holder.bindingAdapterPosition)
            }
            4 -> {
                // Because of type erasure this cast checks only that target is a one-argument
                // function, so a function with the wrong parameter type fails only when it is
                // invoked.
                val onCountryClick = target as (Country) -> Unit
                onCountryClick(payload as Country)
            }
            5 -> {
                val holder = target as CardItemHolder
                val self = payload as ChooseLanguageFragment
                // Content is marked as the only selected row before applySelectedLanguage runs; in
                // PromocodeClickListener kind 4, this selection state maps to AppLanguage.RUSSIAN.
                holder.contentLayout.isSelected = true
                holder.headerLayout.isSelected = false
                holder.footerLayout.isSelected = false
                self.applySelectedLanguage()
            }
            else -> {
                // Reached by every kind outside 0–5.
                val self = target as EmployeeAdapter
                val employee = payload as Employee
                self.callbacks.onEmployeeClick.invoke(employee)
            }
        }
    }
}
