/*
 * Writes the first route point's address into the dialog's origin view. A null or empty list shows
 * the string form of the view model's locationRepository value instead.
 */
package com.zenvinia.mytaxi.activity.dortatia

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

class RoutePointsObserver(private val dialog: DoorToDoorDeliveryBottomSheetDialog) :
    (ArrayList<Point>?) -> Unit {
    override fun invoke(it: ArrayList<Point>?) {
        if (!it.isNullOrEmpty()) {
            dialog.binding.originAddressView.text = it.first().address
        } else {
            dialog.binding.originAddressView.text = dialog.orderViewModel.locationRepository.value.toString()
        }
    }
}
