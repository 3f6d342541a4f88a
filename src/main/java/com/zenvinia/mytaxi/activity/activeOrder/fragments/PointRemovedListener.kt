/*
 * Opens the change-address dialog in add mode with grey colour, an empty address and a null point.
 * The slot is chosen from the given index.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet

class PointRemovedListener(private val fragment: OnTheWayFragment) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // Index 1, 2 or 3 maps to B, C or D, the same slots PointSelectedListener edits for those
        // indexes; any other index, such as 0 or 4, does nothing.
        when (index) {
            1 -> fragment.displayChangeAddressDialog("", AddDestinationBottomSheet.DestinationType.POINT_B, AddDestinationBottomSheet.Target.ADD, AddDestinationBottomSheet.PointColor.GREY, null)
            2 -> fragment.displayChangeAddressDialog( "", AddDestinationBottomSheet.DestinationType.POINT_C, AddDestinationBottomSheet.Target.ADD, AddDestinationBottomSheet.PointColor.GREY, null )
            3 -> fragment.displayChangeAddressDialog("", AddDestinationBottomSheet.DestinationType.POINT_D, AddDestinationBottomSheet.Target.ADD, AddDestinationBottomSheet.PointColor.GREY, null)
        }
    }
}
