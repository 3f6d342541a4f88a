/*
 * Sends a click to one of seven actions chosen by kind, casting first and second to the types that
 * branch expects. The branches pick a comment, open an update link, choose a child address, leave
 * an order dialog for address search, select a card or choose a language, while kind 4 only casts
 * its values. Values given for the wrong kind or in the wrong order fail with a ClassCastException
 * on click. The adapters and fragments hold the state that changes; this listener keeps only the
 * captured references.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent

/**
 * Click listener shared by several screens: [kind] selects the action,
 * [first] and [second] hold the values it works on.
 */
class SwitchClickListener(
    val kind: Int,
    val first: Any,
    val second: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> run {
                val adapter = first as app.ui.CommentAdapter
                val holder = second as app.ui.CommentAdapter.CommentViewHolder
                // The comment is looked up at the holder's binding position when the click
                // happens, not at the position it had when it was bound.
                adapter.onItemClick.invoke(adapter.comments[holder.bindingAdapterPosition] as app.entity.Comment)
            }
            1 -> run {
                val dialog = first as app.ui.sheets.ForceUpdateDialog
                val link = second as String
                // startActivity throws when no app can handle the view intent. The catch keeps
                // that from escaping, so the dismiss below always runs.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    dialog.context?.startActivity(intent)
                } catch (e: Exception) {
                    // Nothing can open the link; the dialog is closed anyway.
                }
                dialog.dismiss()
            }
            2 -> run {
                val adapter = first as app.address.AddressListAdapter
                val holder = second as app.address.AddressListAdapter.ChildViewHolder
                val position = holder.bindingAdapterPosition
                val item = adapter.items[position]
                // The item at the holder's current position must be an AddressChild.
                val child = item as app.address.Address.AddressChild
                // The child's fields are copied into a CandidatesItem, the type that
                // onItemClickListener receives.
                val candidatesItem = com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem(
                    formattedAddress = child.formattedAddress,
                    address = child.address,
                    distance = child.distance,
                    addressId = child.addressId,
                    destinationId = child.destinationId,
                    location = child.location,
                    lang = child.lang,
                    streetPoiId = child.streetPoiId,
                    isFavorite = child.isFavorite,
                    alias = child.alias
                )
                logging.Logger2.tag("itemClickList")
                logging.Logger2.log("ChildClick")
                adapter.onItemClickListener?.invoke(candidatesItem)
            }
            3 -> run {
                val dialog = first as androidx.appcompat.app.AlertDialog
                val fragment = second as com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment
                // The dialog is closed and map scrolling turned back on before the address search is
                // prepared and the sheet opened.
                dialog.dismiss()
                fragment.mapOverlayHolder.controller?.enableScroll()
                fragment.prepareAddressSearch()
                // The sheet is opened with addressType "to" and the camera's current position as
                // arguments.
                fragment.findNavController().navigateToWithArgsIfNotCurrent(
                    actionId = com.zenvinia.mytaxi.R.id.action_createOrder_to_addressSearchBottomSheetDialog,
                    args = bundleOf(
                        kotlin.Pair("addressType", "to"),
                        kotlin.Pair("currentPosition", fragment.cameraPosition.position)
                    )
                )
            }
            4 -> run {
                // Only the captured values are checked; the click has no further effect.
                val adapter = first as app.cards.CardAdapter
                val card = second as uz.mytaxi.core.model.UserCard
            }
            5 -> run {
                val adapter = first as app.cards.CardAdapter
                val holder = second as app.cards.CardAdapter.CardSuccessHolder
                // Every selected card is cleared and its row refreshed before the new card is
                // reported, so at most one card stays marked. indexOf finds the first card equal
                // to each one.
                for (card in adapter.cards) {
                    if (card.isSelected) {
                        card.isSelected = false
                        adapter.notifyItemChanged(adapter.cards.indexOf(card))
                    }
                }
                // The callback runs even when selection is disabled. Only when it is enabled is
                // the card marked and its selector icon shown directly on this holder, without a
                // notify call.
                adapter.onCardSelected?.invoke(adapter.cards[holder.absoluteAdapterPosition])
                if (adapter.selectionEnabled) {
                    adapter.cards[holder.absoluteAdapterPosition].isSelected = true
                    holder.selectorIcon.visibility = android.view.View.VISIBLE
                }
            }
            else -> run {
                val holder = first as app.ui2.CardItemHolder
                val fragment = second as uz.mytaxi.feature.auth.choose_language.ChooseLanguageFragment
                // The header is marked as selected and the content and footer are cleared before
                // the fragment applies the chosen language.
                holder.headerLayout.isSelected = true
                holder.contentLayout.isSelected = false
                holder.footerLayout.isSelected = false
                fragment.applySelectedLanguage()
            }
        }
    }
}
