/*
 * Resolves the MapOverlayHolder from the Koin container reached through the given
 * ComponentCallbacks, with no qualifier or parameters, every time it is invoked.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import map.overlay.MapOverlayHolder
import org.koin.android.ext.android.getKoin

class MapOverlayHolderProvider(
    private val callbacks: ComponentCallbacks
) : () -> MapOverlayHolder {
    override fun invoke(): MapOverlayHolder = callbacks.getKoin().get(
        clazz = MapOverlayHolder::class,
        qualifier = null,
        parameters = null
    )
}
