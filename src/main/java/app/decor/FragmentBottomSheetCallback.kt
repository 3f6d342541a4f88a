package app.decor

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment

/** Hands the order sheet's state changes to the screen's state callback. */
class FragmentBottomSheetCallback(private val fragment: CreateOrderFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        fragment.stateCallback.onStateChanged(newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
