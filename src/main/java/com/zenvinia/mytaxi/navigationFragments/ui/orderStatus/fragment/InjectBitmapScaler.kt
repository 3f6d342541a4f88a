package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import aa.n0_2
import android.content.ComponentCallbacks
import app.common.BitmapScaler

internal class InjectBitmapScaler(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    /**
     * Asks n0_2.E(callbacks) for a BitmapScaler on every call; nothing is cached here.
     */
    override fun invoke(): Any = n0_2.E(callbacks).b(null, BitmapScaler::class, null)
}
