package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.dialog

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet

/**
 * Adds nothing to AddressSearchBottomSheet; all behaviour is inherited.
 */
class AddressSearchBottomSheetDialog : AddressSearchBottomSheet()
