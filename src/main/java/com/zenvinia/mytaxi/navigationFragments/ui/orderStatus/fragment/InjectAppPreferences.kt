package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import aa.n0_2
import android.content.ComponentCallbacks
import preferences.AppPreferences

internal class InjectAppPreferences(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    /**
     * Asks n0_2.E(callbacks) for AppPreferences on every call; nothing is kept here.
     */
    override fun invoke(): Any = n0_2.E(callbacks).b(null, AppPreferences::class, null)
}
