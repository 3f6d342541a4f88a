/*
 * Turns a tap on the options button into an options request on the shared order model and an
 * analytics event. The event reports whether air conditioning is on and whether a comment was
 * given.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import analytics.Analytics

class OptionsClickHandler (private val fragment: CreateOrderFragment) : (String?) -> Unit {

    override fun invoke(comment: String?) {
        // The flag is true only for a non-null, non-empty comment. The same value is then sent as
        // "with_comment".
        fragment.isTariffsLoaded = !comment.isNullOrEmpty()
        fragment.orderSharedViewModel.optionsRequested.value = true

        val params = mapOf(
            "with_air_conditioner" to (fragment.orderSharedViewModel.airConditioner.value == true),
            "with_comment" to fragment.isTariffsLoaded
        )
        Analytics.logEvent(params, "click_options_button")
    }
}
