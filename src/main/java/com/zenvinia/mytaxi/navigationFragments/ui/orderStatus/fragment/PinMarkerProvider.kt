/*
 * Ignores the given marker options and always returns the single marker it was built with.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import app.ui.rotation.MapMarker
import app.ui.rotation.MarkerOptions

internal class PinMarkerProvider(
    private val marker: MapMarker,
) : (MarkerOptions) -> MapMarker {
    override fun invoke(it: MarkerOptions): MapMarker = marker
}
