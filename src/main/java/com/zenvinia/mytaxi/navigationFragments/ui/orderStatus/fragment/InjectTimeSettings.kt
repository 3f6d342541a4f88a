package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import aa.n0_2
import android.content.ComponentCallbacks
import app.featureflags.TimeSettings

internal class InjectTimeSettings(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    /**
     * Asks n0_2.E(callbacks) for TimeSettings on every call; the result is not kept.
     */
    override fun invoke(): Any = n0_2.E(callbacks).b(null, TimeSettings::class, null)
}
