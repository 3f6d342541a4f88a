/*
 * Animates the map to the pickup marker's bounds with a 32 dp offset. It does nothing when there
 * is no pickup marker.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import dimens.dpToPx

fun centerPoints(fragment: CreateOrderFragment) {
    fragment.pickupMarkerHolder?.let {
        fragment.mapOverlayHolder.mapController?.animateOffsetDefault(it.bounds, dpToPx(32))
        fragment.binding.markerIcon.fadeViewGone(false)
    }
}
