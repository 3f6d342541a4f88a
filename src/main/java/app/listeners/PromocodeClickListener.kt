/*
 * Is a second single-listener dispatcher: onClick switches on kind and casts target and payload to
 * whatever that branch expects. Depending on kind it closes dialogs, forwards a chosen address,
 * opens the payment type dialog, navigates up, applies a language, or passes an employee or a
 * promocode on. The roles of target and payload are not fixed across kinds: kind 0 takes the
 * dialog as target and the fragment as payload, while kind 5 takes the fragment as target. A
 * mismatched pairing throws ClassCastException when the view is clicked.
 */
package app.listeners

import android.view.View
import android.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import app.address.Address
import app.address.AddressListAdapter
import app.ui2.CardItemHolder
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.payment.PaymentTypeDialog
import language.LanguageRouter
import logging.Logger2
import uz.mytaxi.feature.auth.choose_language.ChooseLanguageFragment
import uz.mytaxi.feature.corporate.data.models.Employee
import uz.mytaxi.feature.corporate.ui.employee.ui.ShowEmployeeInfoFragment
import uz.mytaxi.feature.promocode.model.Promocode
import uz.mytaxi.shared.model.AppLanguage

class PromocodeClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind selects which of the bundled click handlers runs
        when (kind) {
            0 -> {
                val dialog = target as AlertDialog
                val self = payload as OnTheWayFragment
                dialog.dismiss()
                // binding and toggle are both null-checked, so once the view is gone only the
                // dismissal takes effect.
                self.binding?.toggle?.isChecked = false
            }
            1 -> {
                val self = target as AddressListAdapter
                val holder = payload as AddressListAdapter.AddressViewHolder
                // The cast throws if the entry found through holder.bindingAdapterPosition is not an AddressRegular.
                val addressRegular = self.items[holder.bindingAdapterPosition] as Address.AddressRegular
                val item = CandidatesItem(
                    formattedAddress = addressRegular.formattedAddress,
                    address = addressRegular.address,
                    distance = addressRegular.distance,
                    addressId = addressRegular.addressId,
                    destinationId = addressRegular.destinationId,
                    location = addressRegular.location,
                    lang = addressRegular.lang,
                    streetPoiId = addressRegular.streetPoiId,
                    isFavorite = addressRegular.isFavorite,
                    alias = addressRegular.alias
                )
                Logger2.tag("itemClickList")
                Logger2.forest.log("RegularClick")
                // The built item is handed to onDeleteListener; if that listener is null, the
                // click ends after logging.
                self.onDeleteListener?.invoke(item)
            }
            2 -> {
                val dialog = target as AlertDialog
                val self = payload as CreateOrderFragment
                // The alert is dismissed first, and then the payment type dialog is shown on
                // childFragmentManager with a null tag.
                dialog.dismiss()
                (self.paymentTypeDialog.value as PaymentTypeDialog).show(self.childFragmentManager, null)
            }
            3 -> {
                val navigateUp = target as (Toolbar) -> Unit
                navigateUp(payload as Toolbar)
            }
            4 -> {
                val holder = target as CardItemHolder
                val self = payload as ChooseLanguageFragment
                // Checks the rows in header, content, footer order, so if several are selected the
                // header wins; for example, only the footer selected gives UZBEK. With no row
                // selected, the return exits onClick itself without applying a language or
                // navigating.
                val language = holder.let {
                    when {
                        it.headerLayout.isSelected -> AppLanguage.ENGLISH
                        it.contentLayout.isSelected -> AppLanguage.RUSSIAN
                        it.footerLayout.isSelected -> AppLanguage.UZBEK
                        else -> return
                    }
                }
                // The language is applied before the router opens the phone number step; a router
                // that is not a LanguageRouter makes the cast throw after the language has already
                // been applied.
                self.applyLanguage(language)
                (self.router as LanguageRouter).openPhoneNumber()
            }
            5 -> {
                val self = target as ShowEmployeeInfoFragment
                // The fragment's showDeleteDialog receives the employee; no deletion happens in
                // this listener.
                self.showDeleteDialog(payload as Employee)
            }
            else -> {
                // Every kind outside 0–5 is treated as a promocode click.
                val onItemClickListener = target as (Promocode) -> Unit
                onItemClickListener(payload as Promocode)
            }
        }
    }
}
