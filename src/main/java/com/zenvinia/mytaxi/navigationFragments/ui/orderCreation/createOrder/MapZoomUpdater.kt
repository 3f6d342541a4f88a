/*
 * Stores a numeric zoom value in the fragment as a Float; a null or non-number value makes the
 * cast throw.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

internal class MapZoomUpdater(private val fragment: CreateOrderFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val zoom = (value as Number).toDouble().toFloat()
        fragment.mapZoom = zoom
    }
}
