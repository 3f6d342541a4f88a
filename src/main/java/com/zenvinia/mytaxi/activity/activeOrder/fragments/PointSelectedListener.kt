package com.zenvinia.mytaxi.activity.activeOrder.fragments

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

class PointSelectedListener(private val fragment: OnTheWayFragment) : (Int, Point) -> Unit {

    /**
     * Edits an existing grey point, prefilled with its current address and passing the point
     * itself. Index 1, 2 or 3 maps to B, C or D, the same mapping PointRemovedListener uses for adding.
     * Any other index opens nothing.
     */
    override fun invoke(index: Int, point: Point) {
        when (index) {
            1 -> fragment.displayChangeAddressDialog(
                point.address.toString(),
                AddDestinationBottomSheet.DestinationType.POINT_B,
                AddDestinationBottomSheet.Target.EDIT,
                AddDestinationBottomSheet.PointColor.GREY,
                point
            )
            2 -> fragment.displayChangeAddressDialog( point.address.toString(),
                AddDestinationBottomSheet.DestinationType.POINT_C,
                AddDestinationBottomSheet.Target.EDIT,
                AddDestinationBottomSheet.PointColor.GREY,
                point)
            3 -> fragment.displayChangeAddressDialog(
                point.address.toString(),
                AddDestinationBottomSheet.DestinationType.POINT_D,
                AddDestinationBottomSheet.Target.EDIT,
                AddDestinationBottomSheet.PointColor.GREY,
                point
            )
        }
    }
}
