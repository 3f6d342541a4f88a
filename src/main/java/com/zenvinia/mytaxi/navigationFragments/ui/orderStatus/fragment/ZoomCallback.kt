package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

/**
 * Keeps the fragment's zoom in sync with map zoom events.
 */
class ZoomCallback(
    private val fragment: OrderStatusFragment
) : (Double) -> Unit {
    override fun invoke(zoom: Double) {
        // Narrowed to Float, and written only when it changed.
        val zoomLevel = zoom.toFloat()
        if (fragment.zoom != zoomLevel) {
            fragment.zoom = zoomLevel
        }
    }
}
