/*
 * Handles a tap on a red point of the active route by opening the change-address dialog in edit
 * mode. The dialog is prefilled with the point's address and carries the point itself. The index
 * picks the destination slot, and for index 4 the fragment's pointItems list also takes part. All
 * branches use Target.EDIT and PointColor.RED, so only the slot differs between them.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import ge.OrderPoint

class PointChangedListener(private val fragment: OnTheWayFragment) : (Int, Point) -> Unit {

    /**
     * Edits an existing red point, prefilled with its address. Indexes here are one higher than in
     * PointSelectedListener, so 2 and 3 map to B and C. Any other index opens nothing.
     */
    override fun invoke(index: Int, point: Point) {
        when (index) {
            // Unlike the add paths, the existing point is passed, so the dialog can change it
            // rather than create a new one.
            2 -> fragment.displayChangeAddressDialog(
                point.address.toString(),
                AddDestinationBottomSheet.DestinationType.POINT_B,
                AddDestinationBottomSheet.Target.EDIT,
                AddDestinationBottomSheet.PointColor.RED,
                point
            )
            3 -> fragment.displayChangeAddressDialog(
                point.address.toString(),
                AddDestinationBottomSheet.DestinationType.POINT_C,
                AddDestinationBottomSheet.Target.EDIT,
                AddDestinationBottomSheet.PointColor.RED,
                point)
            // Index 4 is handled as well: if pointItems[3] is a Destination the dialog edits D,
            // and if it is an OrderPointStop it edits E. Any other kind opens no dialog.
            4 -> {
                // The kind of the point at position 3 decides which destination is edited
                when (fragment.pointItems[3]) {
                    is OrderPoint.Destination -> fragment.displayChangeAddressDialog(
                        point.address.toString(),
                        AddDestinationBottomSheet.DestinationType.POINT_D,
                        AddDestinationBottomSheet.Target.EDIT,
                        AddDestinationBottomSheet.PointColor.RED,
                        point
                    )
                    is OrderPoint.OrderPointStop -> { fragment.displayChangeAddressDialog(
                        point.address.toString(),
                        AddDestinationBottomSheet.DestinationType.POINT_E,
                        AddDestinationBottomSheet.Target.EDIT,
                        AddDestinationBottomSheet.PointColor.RED,
                        point)
                    }
                    else -> {}
                }
            }
        }
    }
}
