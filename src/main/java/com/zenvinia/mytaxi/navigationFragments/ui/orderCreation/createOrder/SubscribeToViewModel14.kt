/*
 * Observer callback for the destination list. A non-null list shows the add-points control, takes
 * the sheet title from the first point's address, refreshes prices and fades the inner suggestion
 * list out. A null list restores the where_to title, makes add-points invisible and brings the
 * suggestions back.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

@Suppress("UNCHECKED_CAST")
class SubscribeToViewModel14(private val fragment: CreateOrderFragment) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        val destinationsList = it as ArrayList<Point>?
        if (destinationsList != null) {
            // An empty list, or a first point with no address, keeps the current sheet title, but
            // prices are still refreshed.
            if (destinationsList.size > 0) {
                val place: Point = destinationsList[0]
                if (place.address != null) {
                    fragment.sheetAddressTitle = place.address!!
                }
            }
            fragment.sheetCreateOrder.addPoints.visibility = View.VISIBLE
            fragment.updateEstimatedPrice()
            fragment.refreshPrices()
            fadeViewGone(fragment.sheetCreateOrder.smartDestinationRecyclerInner, false)
        } else {
            // With no destinations, the map's my-location display is turned back on.
            fragment.mapOverlayHolder.mapController?.enableMyLocation(true)
            fragment.sheetCreateOrder.addPoints.visibility = View.INVISIBLE
            fragment.sheetAddressTitle = fragment.getString(R.string.where_to)
            // The view is made visible before the fade call with true, then the list is reset with
            // scrollToPosition(0).
            fragment.sheetCreateOrder.smartDestinationRecyclerInner.visibility = View.VISIBLE
            fadeViewGone(fragment.sheetCreateOrder.smartDestinationRecyclerInner, true)
            fragment.sheetCreateOrder.smartDestinationRecyclerInner.scrollToPosition(0)
        }
    }
}
