/*
 * Turns a screen state code into the create-order screen's layout, using BottomSheetBehavior's
 * constants as those codes: settling opens the order sheet, dragging returns to the main map
 * screen, and collapsed only disables the primary button. Each call first unlocks the drawer, then
 * runs the matching branch, and at the end stores the code in the fragment's retryCount, which the
 * state property reads back. The order-sheet branch refreshes the corporate balance, gift value
 * and air-conditioner percentage, and re-registers two observers held as fields, so repeated
 * entries keep one registration each.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import analytics.Analytics

class StateCallback(private val fragment: CreateOrderFragment) {
    /**
     * The same instances are kept across calls so that removeObserver can find and drop the
     * registration made on an earlier entry into the order sheet.
     */
    private val corporateBalanceObserver = Observer<Int?>(OnStateChanged1(fragment))
    private val giftValueObserver = Observer<Int?>(OnStateChanged2(fragment))
    /** The screen's state (1 pickup setting, 2 order creating, 3 address loading, 4 address error): setting it applies it. */
    var state: Int
        get() = fragment.retryCount
        set(value) = onStateChanged(value)

    /**
     * Codes other than settling, dragging and collapsed run no branch, but they still unlock the
     * drawer and are stored as the current state.
     */
    fun onStateChanged(newState: Int) {
        // Returns early when fragment.activity is null, and retryCount then keeps its old value.
        if (fragment.activity == null) return
        // The drawer is unlocked for every state, and only the settling branch locks it closed
        // again further down.
        fragment.mainActivity?.let {
            it.binding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
        when (newState) {
            BottomSheetBehavior.STATE_SETTLING -> {
                // If the destination field still shows the where_to placeholder, no destination
                // has been chosen, so the inner suggestion list is scrolled to the top and slid
                // in.
                if (fragment.sheetCreateOrder.destinationAddress.text.toString() == fragment.resources.getString(
                        R.string.where_to
                    )
                ) {
                    fragment.sheetCreateOrder.smartDestinationRecyclerInner.scrollToPosition(0)
                    val animation: Animation = AnimationUtils.loadAnimation(
                        fragment.requireContext(),
                        R.anim.item_animation_from_right
                    )
                    fragment.sheetCreateOrder.smartDestinationRecyclerInner.startAnimation(animation)
                }
                Analytics.logEvent("screen_order_create")
                // Only the corporate_account alias refreshes the corporate balance, while the
                // balance observer is registered for every alias.
                if (fragment.getPreferenceService().alias == "corporate_account") {
                    fragment.createOrderViewModel.updateCorporateBalance()
                }
                // Removing the observer before observing leaves exactly one registration of it,
                // however often the sheet is entered.
                fragment.createOrderViewModel.corporateBalanceLiveData.removeObserver(corporateBalanceObserver)
                fragment.createOrderViewModel.corporateBalanceLiveData.observe(
                    fragment,
                    corporateBalanceObserver
                )
                fragment.createOrderViewModel.loadGiftValue()
                fragment.createOrderViewModel.bonusBalanceLiveData.removeObserver(giftValueObserver)
                fragment.createOrderViewModel.bonusBalanceLiveData.observe(
                    fragment,
                    giftValueObserver
                )
                // The air-conditioner surcharge percent that updateDynamicPrice adds to a tariff with it on.
                fragment.createOrderViewModel.getAirConditionerPercentage()
                fragment.binding.fabBack.visibility = View.VISIBLE
                fragment.binding.fabMenu.visibility = View.GONE
                fadeViewGone(fragment.binding.llAddress, false)
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                fragment.sheetCreateOrder.bottomSheet.visibility = View.VISIBLE
                fragment.mainActivity?.let {
                    it.binding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
                // The header gets bottom padding equal to the order sheet's dp320 height, and the
                // map overlay holder gets dp330 as its third padding argument.
                val bottomSheetHeight =
                    fragment.resources.getDimension(R.dimen.dp320).toInt()
                val topSheetHeight = fragment.resources.getDimension(R.dimen.dp330).toInt()
                fragment.mapOverlayHolder.setPadding(0, 0, topSheetHeight)
                fragment.binding.flHeader.setPadding(0, 0, 0, bottomSheetHeight)
                fragment.binding.smartDestinationRecycler.visibility = View.GONE
                fragment.updateDynamicPrice()
                // The title shows the selected tariff's name only when the adapter reports a
                // selected child and the category tariff list is not visible; otherwise the holder
                // is hidden.
                if (fragment.tariffAdapter.hasSelectedChild(fragment.createOrderViewModel.selectedTariffLiveData.value) &&
                    fragment.sheetCreateOrder.rvCategoryTariffs.visibility != View.VISIBLE
                ) {
                    fragment.sheetCreateOrder.titleText.text =
                        fragment.createOrderViewModel.selectedTariffLiveData.value?.tariff?.name
                    fragment.sheetCreateOrder.selectedTariffHolder.visibility = View.VISIBLE
                } else {
                    fragment.sheetCreateOrder.selectedTariffHolder.visibility = View.GONE
                }
                val tariff = fragment.orderSharedViewModel.tariffLiveData.value
                // A tariff with a delivery setting stores its base price on the fragment and
                // relabels the action button for delivery. Without one, the button text stays as
                // it was.
                tariff?.deliverySetting?.let {
                    fragment.deliveryBasePrice = it.deliveryBasePrice
                    fragment.sheetCreateOrder.actionButton.text = fragment.getString(R.string.delivery_title_label)
                }
            }
            BottomSheetBehavior.STATE_DRAGGING -> {
                fragment.binding.smartDestinationRecycler.scrollToPosition(0)
                // retryCount still holds the previous state here, so the suggestions animate in
                // only when coming from a state other than expanded or collapsed, for example from
                // settling (2) but not from collapsed (4).
                if (fragment.retryCount != BottomSheetBehavior.STATE_EXPANDED && fragment.retryCount != BottomSheetBehavior.STATE_COLLAPSED) {
                    val animation: Animation = AnimationUtils.loadAnimation(
                        fragment.requireContext(),
                        R.anim.item_animation_from_right
                    )
                    fragment.binding.smartDestinationRecycler.startAnimation(animation)
                    fragment.binding.smartDestinationRecycler.visibility = View.VISIBLE
                }
                Analytics.logEvent("screen_main")
                fragment.setFabVisible(true)
                fragment.binding.fabBack.visibility = View.GONE
                fragment.binding.fabMenu.visibility = View.VISIBLE
                // The sheet must be hideable before it is set to STATE_HIDDEN; otherwise the
                // behavior does not accept the hidden state.
                fragment.bottomSheetBehavior?.isHideable = true
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                fadeViewGone(fragment.sheetCreateOrder.bottomSheet, false)
                fragment.orderSharedViewModel.setPickUp(null)
                fragment.orderSharedViewModel.setDestination(null)


                if (fragment.isLocationPermissionGranted) {
                    fragment.mapOverlayHolder.mapController?.setMyLocationEnabled(true)
                }
                fragment.resetSelection()

                fragment.binding.btnPrimary.isEnabled = true
                val bottomSheetHeight =
                    fragment.resources.getDimension(R.dimen.dp140).toInt()
                // Here the map overlay and the header both get the smaller dp140 padding of the
                // main screen instead of the order sheet's values.
                fragment.mapOverlayHolder.setPadding(0, 0, bottomSheetHeight)
                fragment.binding.flHeader.setPadding(0, 0, 0, bottomSheetHeight)

            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                fragment.binding.btnPrimary.isEnabled = false
            }
        }
        // The state is stored only after the branch has run, so the dragging branch compares
        // against the previous state rather than the new one.
        fragment.retryCount = newState
    }
}
