/*
 * Shows the observed point's address in the dialog's picked-address view; a null point sets empty
 * text.
 */
package com.zenvinia.mytaxi.activity.dortatia

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

class PickedAddressObserver(private val dialog: DoorToDoorDeliveryBottomSheetDialog) : (Point?) -> Unit {
    override fun invoke(it: Point?) {
        dialog.binding.pickedAddressView.text = it?.address
    }
}
