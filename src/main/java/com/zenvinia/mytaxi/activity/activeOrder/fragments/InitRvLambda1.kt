package com.zenvinia.mytaxi.activity.activeOrder.fragments

import app.core.callback.ActionClickListener
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet

class InitRvLambda1(private val fragment: OnTheWayFragment) : ActionClickListener {

    override fun invoke(): Any {
        // Opens the add dialog for a red point B with an empty address and no existing point.
        fragment.displayChangeAddressDialog("", AddDestinationBottomSheet.DestinationType.POINT_B, AddDestinationBottomSheet.Target.ADD, AddDestinationBottomSheet.PointColor.RED, null)
        return Unit
    }
}
