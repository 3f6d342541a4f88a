/*
 * Applies a screen state to CreateOrder's views and bottom sheet. State 1 clears both points,
 * hides the sheet and after 300 ms shows it collapsed at a dp140 peek. State 2 loads balances and
 * the air-conditioner percentage, expands the sheet and half-expands it at a dp330 peek after 300
 * ms. State 4 only disables the pickup button, and state 3 is only recorded. Branches read
 * currentState before it is overwritten, so they still see the previous state.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlpha

class CreateOrderStateCallback(
    private val order: CreateOrder
) : StateCallback {
    /**
     * Each observer is created once, so observing the same LiveData again with the same instance
     * and owner does not add another copy.
     */
    private val corporateBalanceObserver = CorporateBalanceObserver(this)
    private val bonusBalanceObserver = BonusBalanceObserver(this)
    private val airConditionerObserver = AirConditionerObserver(this)

    override fun onStateChanged(newState: Int) {
            // Ignore state changes while the fragment is detached or its views are gone
            if (order.activity == null || order.view?.findViewById<AppCompatButton>(R.id.buttonSetPickup) == null) return
            // The drawer is enabled for every state. State 2 turns it off again.
            order.mainActivity?.setDrawerEnabled(true)
            when (newState) {
                STATE_PICKUP_SETTING -> {
                    order.setOrderCreatingState(false)
                    order.requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler)
                        ?.apply {
                            scrollToPosition(0)
                            // The slide-in plays only when not coming from loading or error, since
                            // currentState still holds the previous state here.
                            if (order.currentState != STATE_ADDRESS_LOADING && order.currentState != STATE_ADDRESS_ERROR) {
                                val animation: Animation = AnimationUtils
                                    .loadAnimation(order.context, R.anim.item_animation_from_right)
                                startAnimation(animation)
                                visibility = View.VISIBLE
                            }
                        }
                    order.setOrderCreatingActive(false)
                    AnalyticsHelper.trackScreen(order.activity!!, "screen_main")

                    order.showCenterPin(true)

                    order.requireView().findViewById<ImageView>(R.id.fabBack).setVisibility(View.GONE)
                    order.requireView().findViewById<ImageView>(R.id.fabMenu).setVisibility(View.VISIBLE)
                    if (order.viewModel.getExpressImage().getValue() is ResultData.Success) {
                        order.requireView().findViewById<LinearLayout>(R.id.tabExpress)
                            .setVisibilityWithAlpha(true)
                    }
                    order.behavior?.setHideable(true)
                    order.behavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
                    order.requireView().findViewById<FrameLayout>(R.id.bottom_sheet)?.setVisibilityWithAlpha(false)
                    // Clearing both points makes the pointTo observer restore the where_to text.
                    order.orderSharedViewModel.pointFrom?.postValue( null)
                    order.orderSharedViewModel.pointTo?.postValue( null)
                    if (order.isLocationEnabled) order.abstractMap?.setMyLocationIndicator(true)
                    order.clearMapAssets()
                    order.requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).isEnabled = true
                    val peekHeightHide = order.resources.getDimension(R.dimen.dp140).toInt()
                    // After 300 ms, the hidden sheet returns collapsed at the dp140 peek and can
                    // no longer be hidden. The destination marker is hidden at the same time.
                    order.handler.postDelayed({
                        order.abstractMap?.hideMarkers(listOf(AbstractMap.ORDER_B_LOCATION))
                        order.behavior!!.peekHeight = peekHeightHide
                        order.behavior!!.isHideable = false
                        order.behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                        order.requireView().findViewById<FrameLayout>(R.id.bottom_sheet)?.setVisibilityWithAlpha(true)
                    }, 300L)
                }
                // The rest of the error UI is set by the address observer in CreateOrder.
                STATE_ADDRESS_ERROR -> {
                    order.requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).isEnabled = false
                }
                STATE_ORDER_CREATING -> {
                    order.setOrderCreatingState(true)
                    val textViewPointB = order.requireView().findViewById<TextView>(R.id.textViewPointB)
                    if (textViewPointB.text.toString() == order.resources.getString(R.string.where_to)) {
                        order.requireView().findViewById<RecyclerView>(R.id.smartDestinationRecyclerInner)
                            .scrollToPosition(0)
                        val animation: Animation = AnimationUtils
                            .loadAnimation(order.context, R.anim.item_animation_from_right)
                        order.requireView().findViewById<RecyclerView>(R.id.smartDestinationRecyclerInner)
                            .startAnimation(animation)
                    }
                    AnalyticsHelper.trackScreen(order.activity!!, "screen_order_create")
                    // The corporate balance is loaded only when the default payment is
                    // "corporate_account".
                    if (order.paymentRepository?.defaultPayment?.alias.equals("corporate_account")) {
                        order.viewModel.loadCorporateBalance()
                        order.viewModel.getUpdateCorpBalance()
                            .observe(order, corporateBalanceObserver)
                    }
                    order.viewModel.initPayment()
                    // The bonus balance is loaded whenever useCashBack holds any value, including
                    // false.
                    if (order.orderSharedViewModel.getUseCashBack().getValue() != null) {
                        order.viewModel.getBonusBalance_2()
                        order.viewModel.getBonusBalance()
                            .observe(order, bonusBalanceObserver)
                    }
                    order.viewModel.getAirConditionerPercentage()
                    order.viewModel.getAir_conditioner_percentage1()
                        .observe(order, airConditionerObserver)
                    order.setOrderCreatingActive(true)

                    order.requireView().findViewById<ImageView>(R.id.fabBack).setVisibility(View.VISIBLE)
                    order.requireView().findViewById<ImageView>(R.id.fabMenu).setVisibility(View.GONE)
                    order.requireView().findViewById<LinearLayout>(R.id.tabExpress).setVisibilityWithAlpha(false)
                    order.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                    order.requireView().findViewById<FrameLayout>(R.id.bottom_sheet).visibility = View.VISIBLE
                    order.mainActivity?.setDrawerEnabled(false)
                    // Clears any shown ETA through setArrivingTime(null).
                    order.arrivingTime = null
                    val peekHeight = order.resources.getDimension(R.dimen.dp330).toInt()
                    order.clearSmartPoints()
                    order.handler.postDelayed({
                        order.behavior!!.peekHeight = peekHeight
                        order.behavior!!.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                    }, 300L)
                    order.requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler)?.apply {
                        visibility = View.GONE
                    }
                    order.updateDynamicPrice()
                    // The chosen sub-tariff's name is shown only when determineCategory is true
                    // and the category list is not visible.
                    if (order.tariffsAdapter?.determineCategory(order.selectedSubTariff.getValue()) == true
                        && order.requireView().findViewById<RecyclerView>(R.id.rvCategoryTariffs).visibility != View.VISIBLE) {
                        order.requireView().findViewById<TextView>(R.id.selectedTariffId)?.text = order.selectedSubTariff.getValue()?.selectedTariff?.name
                        order.requireView().findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility = View.VISIBLE
                    } else order.requireView().findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility = View.GONE
                }
            }
            // Recorded after the switch, so state 3, which has no branch, is still stored here.
            order.currentState = newState
            Log.d(order.TAG, "onStateChanged: $newState")
        }
    }
