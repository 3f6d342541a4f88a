/*
 * Turns each result of the nearby-taxis request into screen state. The caller sets `value` and
 * then calls `collect`. A failure shows the offline banner, posts a null backend error or is
 * recorded in Crashlytics, depending on its type. A success hides the banner, enables the main
 * button, draws the taxis on the map and, when the screen is idle, shows the ETA in the header
 * animation. All state read and written here lives on the fragment.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import com.zenvinia.mytaxi.navigationFragments.data.models.NearTaxisResponse
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import com.zenvinia.mytaxi.util.UnauthorizedException
import app.data.common.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import uz.mytaxi.core.util.exception.NoInternetException

internal class ConnectionStatusCollector(private val fragment: CreateOrderFragment) {
    /**
     * Must be assigned before collect is called, or reading it throws.
     */
    lateinit var value: Resource<*>

    fun collect() {
        when (value) {
            is Resource.Failure -> {
                val failure = value as Resource.Failure
                val throwable = failure.error
                when (throwable) {
                    is NoInternetException -> {
                        // Offline: the banner is shown, the express tab is hidden and the main
                        // button stays disabled until a later success.
                        fragment.binding.llAppConnectionStatus.visibility = View.VISIBLE
                        fragment.binding.tabExpress.visibility = View.GONE
                        fragment.binding.primaryButton.isEnabled = false
                    }
                    is UnauthorizedException -> {
                        // Unauthorized failures only post null to the view model's backend error
                        // live data; the rest of the screen is left unchanged here.
                        fragment.createOrderViewModel.backendErrorLiveData.postValue(null)
                    }
                    else -> {
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                }
            }
            is Resource.Progress -> Unit
            is Resource.Success -> {
                val success = value as Resource.Success<*>
                val data = success.data as NearTaxisResponse
                // The express tab is restored only when leaving the offline state; if retryCount
                // is exactly 2 it stays hidden.
                if (fragment.binding.llAppConnectionStatus.visibility == View.VISIBLE) {
                    fragment.binding.llAppConnectionStatus.visibility = View.GONE
                    fragment.binding.tabExpress.visibility =
                        if (fragment.retryCount == 2) View.GONE else View.VISIBLE
                }
                fragment.binding.primaryButton.isEnabled = true
                // With no map controller the taxis are not drawn, but the button and ETA are still
                // updated.
                fragment.mapOverlayHolder.mapController?.let { controller ->
                    fragment.nearTaxiInteractorLazy.value
                        .showTaxis(data.taxis, NearTaxisMarkerUpdater(controller))
                }
                val eta = data.eta
                // The header is only updated when no animation is running and the payments list is
                // null or empty.
                if (!fragment.isAnimating) {
                    val payments = fragment.payments
                    if (payments.isNullOrEmpty()) {
                        if (eta != null) {
                            // Listeners are removed before the fragment's listener is added again,
                            // so repeated successes never attach it more than once.
                            fragment.binding.animationView.removeAllAnimatorListeners()
                            fragment.binding.labelText.text = eta.toString()
                            fragment.binding.animationView.apply {
                                // Min and max frame both 0, then play and pause, holds the
                                // animation still on its first frame.
                                setMinFrame(0)
                                setMaxFrame(0)
                                repeatCount = 0
                                playAnimation()
                                pauseAnimation()
                                addAnimatorListener(fragment.animationListener)
                            }
                        } else {
                            // With no ETA the header fades out and the animation is held on frame
                            // 145.
                            fadeViewGone(fragment.binding.headerLayout, false)
                            fragment.binding.animationView.apply {
                                setMinFrame(145)
                                setMaxFrame(145)
                                repeatCount = 0
                                playAnimation()
                            }
                        }
                    }
                }
            }
        }
    }
}
