/*
 * Reacts to a boolean toggle by passing a numeric state code to the fragment's state callback. It
 * reads the fragment's retryCount and the bottom sheet state. Nothing is sent unless the retry
 * count is exactly 3 for a false value, or exactly 1 for a true value.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.google.android.material.bottomsheet.BottomSheetBehavior

class PanelStateHandler (private val fragment: CreateOrderFragment) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (!it) {
            if (fragment.retryCount == 3) {
                // Only the hidden and expanded sheet states send a code. Any other state, or a
                // null bottom sheet behaviour, sends nothing.
                if (fragment.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                    fragment.stateCallback.onStateChanged(1)
                } else if (fragment.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    fragment.stateCallback.onStateChanged(2)
                }
            }
        } else {
            if (fragment.retryCount == 1) {
                fragment.stateCallback.onStateChanged(3)
            }
        }
    }
}
