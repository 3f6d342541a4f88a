package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.fragment.TariffDetailBottomFragment
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.model.Tariff
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.models.LastLocation
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlpha
import com.zenvinia.mytaxi.ui.view.NearTaxiView

class CreateOrder : Fragment(), View.OnClickListener,
    OnDestinationSelected, OnWishesSelected, NearTaxiView {

    private var isDragging = false
    internal lateinit var cameraPosition: AbstractCameraPosition

    lateinit var handler: Handler
    lateinit var runnable: Runnable

    private var isFirstLaunch: Boolean = false
    private var isLocationUpdating: Boolean = false
    private var isNearTaxilaunched: Boolean = false
    private var isOrdering = false
    private var hasEta: Boolean = false
    private var tariffPosition: Int? = null // The id of the selected tariff

    private lateinit var centerPinAfterAnimationShowEta: Animator.AnimatorListener

    private var currentState: Int = 0


    /*
    * Shows the arriving time on the center pin, or hides the eta layout
    * and resets the pin when there is no arriving time
    * */

    override fun setArrivingTime(eta: Int?) {
        // While the map is being dragged, arriving-time updates are ignored and the pin keeps its
        // current state.
        if (!isDragging) {
            if (eta != null && !isOrdering) {
                // The running pin animation is cancelled first so the single-frame play below is
                // not mixed with an earlier one.
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.cancelAnimation()
                view!!.findViewById<TextView>(R.id.etaTextView).text = eta.toString()
                // Min and max frame are equal, so the pin plays just that one frame once.
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMinFrame(0)
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMaxFrame(0)
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.repeatCount = 0
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.playAnimation()
                // Old listeners are removed before adding this one, so repeated updates never
                // stack duplicate listeners.
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAllAnimatorListeners()
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.addAnimatorListener(centerPinAfterAnimationShowEta)

                hasEta = true
            } else {
                // A null arriving time or an order in progress hides the arriving-time layout.
                view!!.findViewById<LinearLayout>(R.id.etaLayout).setVisibilityWithAlpha(false)
                hasEta = false
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMinFrame(145)
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMaxFrame(145)
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.repeatCount = 0
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.playAnimation()
            }
        }
    }

    override fun getMap(): AbstractMap? {
        return theMap.map
    }

    override fun onPause() {
        super.onPause()
        isNearTaxilaunched = false
        isFirstLaunch = true
        isOrdering = false
        isLocationUpdating = true
        // Detaching listeners here keeps a pending pin animation from acting on a paused fragment.
        view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAllAnimatorListeners()
        // cameraPosition is lateinit and may never have been set, so it is checked before saving.
        if (::cameraPosition.isInitialized) {
            settings.saveLatestLatLng(
                LastLocation(
                    cameraPosition.position.lat.toFloat(),
                    cameraPosition.position.lng.toFloat()
                )
            )
        }
        nearTaxiInteractor.setView(null)

        // handler and runnable must already be initialized here, or this throws.
        handler.removeCallbacks(runnable)

        viewModel.nearTaxisResult.removeObservers(this)
    }

    fun selectTariff(tariff: Tariff, isInnerTariff: Boolean, position: Int, predictedPrice: Int?) {

        //Start of CONDITIONER FLOW
        if (!settings.conditionerEnabledByUser) {
            // if new ac not set by user yet...
            if (tariff.isConditionerEnabled!!) {
                // The tariff default applies only until the user picks the conditioner setting; a
                // null isConditionerEnabled throws.
                settings.isAirConditionerOn = true
                orderSharedViewModel.initPaymentRemainder.postValue(true)

            } else {
                settings.isAirConditionerOn = false
                orderSharedViewModel.initPaymentRemainder.postValue(true)
            }
        }

        //END of CONDITIONER FLOW
        //Start of popup flow
        if (tariff.popup != null && currentState == 2) {
            // popupShown is set after showing, so the popup appears once per Tariff object and
            // only in state 2.
            if (tariff.popup!!.popupShown == false) {
                val popUpTitle = tariff.popup!!.title
                val popUpDesc = tariff.popup!!.description
                // A missing id, eta or surge price is passed to the popup as 0.
                val popUpTariffId = tariff.id ?: 0L
                val popUpTariffEta = tariff.eta ?: 0
                var tariffSpo = 0
                if (tariff.surgePrice != null) {
                    tariffSpo = tariff.surgePrice!!
                }
                TariffDetailBottomFragment.newInstance(
                    popUpTitle,
                    popUpDesc,
                    position,
                    popUpTariffId,
                    popUpTariffEta,
                    tariffSpo
                ).show(childFragmentManager, "TariffDetailBottomFragment")
                tariff.popup!!.popupShown = true
            }
        }


        //END of popup flow
        orderSharedViewModel.selectTariff(tariff)
        orderSharedViewModel.predictedPrice.postValue(predictedPrice)
        // This throws if cameraPosition is uninitialized or the tariff id is null.
        viewModel.loadNearDrivers(true, cameraPosition.position, tariff.id!!.toInt())
        // This stores the tariff id, not the list position passed in.
        tariffPosition = tariff.id!!.toInt()
        AnalyticsHelper.trackEvent(
            "event_tariff_selected",
            Bundle().apply {
                putLong("tariff_id", tariff.id!!)
            })

        // The prediction event is sent only when a price exists.
        predictedPrice?.let {
            AnalyticsHelper.trackEvent("event_prediction_cost_did_show", Bundle().apply {
                putInt("predicted_price", it)
            })
        }
    }

    fun resumeActiveOrder() {
        orderManager.getActiveOrders(ResumeActiveOrder(this))
    }
}
