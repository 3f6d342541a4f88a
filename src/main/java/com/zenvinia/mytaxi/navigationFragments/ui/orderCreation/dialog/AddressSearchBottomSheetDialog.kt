package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.dialog

import com.zenvinia.mytaxi.modal.BaseBottomSheetDialogFragment

/**
 * Adds nothing to BaseBottomSheetDialogFragment; all behaviour is inherited.
 */
class AddressSearchBottomSheetDialog : BaseBottomSheetDialogFragment()
