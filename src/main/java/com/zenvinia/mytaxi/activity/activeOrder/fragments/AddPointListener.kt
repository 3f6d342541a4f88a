/*
 * Invoked as a callback, opens the change-address dialog to add a new red point B, starting with
 * an empty address and no existing point.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet

class AddPointListener(private val fragment: OnTheWayFragment) : () -> Unit {

    override fun invoke() {
        fragment.displayChangeAddressDialog("", AddDestinationBottomSheet.DestinationType.POINT_B, AddDestinationBottomSheet.Target.ADD, AddDestinationBottomSheet.PointColor.RED, null)
        return Unit
    }
}
