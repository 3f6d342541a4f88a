package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import aa.n0_2
import android.content.ComponentCallbacks
import map.overlay.MapOverlayHolder

internal class InjectMapOverlayHolder(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    /**
     * Asks n0_2.E(callbacks) for a MapOverlayHolder on every call; nothing is kept.
     */
    override fun invoke(): Any = n0_2.E(callbacks).b(null, MapOverlayHolder::class, null)
}
