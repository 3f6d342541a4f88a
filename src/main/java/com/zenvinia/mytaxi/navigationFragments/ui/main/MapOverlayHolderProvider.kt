/*
 * Gives any ComponentCallbacks a lazy delegate that resolves the MapOverlayHolder from Koin on
 * first access.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import map.overlay.MapOverlayHolder
import org.koin.android.ext.android.getKoin

internal fun ComponentCallbacks.mapOverlayHolderProvider() = lazy {
    getKoin().get<MapOverlayHolder>()
}
