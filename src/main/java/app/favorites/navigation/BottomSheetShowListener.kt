/*
 * Sets up a bottom sheet dialog's behavior once it is shown, with mode choosing which owner sheet
 * type gets state callbacks. It finds the Material design_bottom_sheet FrameLayout in the dialog
 * and registers a callback bound to owner. The sheet is then forced to expanded, set to skip the
 * collapsed state and made hideable. The owner must be the sheet class matching mode, or the cast
 * throws ClassCastException when the dialog appears.
 */
package app.favorites.navigation

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.R
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.SearchAddressBottomSheet
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet

class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val owner: BottomSheetDialogFragment,
    private val mode: Int,
) : DialogInterface.OnShowListener {
    /**
     * The dialog parameter is ignored; the lookup uses the dialog passed to the constructor.
     */
    override fun onShow(dialog: DialogInterface?) {
        // mode 0: search address sheet, 1: add destination sheet, otherwise: address search sheet
        when(mode) {
            0 -> {
                (this.dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).apply {
                    // Each BottomSheetBehavior.from call returns the behavior attached to this
                    // view's layout params, so the repeated calls all act on one instance.
                    BottomSheetBehavior.from(this).addBottomSheetCallback(
                        SearchAddressBottomSheet.BottomSheetCallback(owner as SearchAddressBottomSheet))
                    // The callback is added before the state change, so it can observe the switch
                    // to expanded.
                    BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.from(this).skipCollapsed = true
                    BottomSheetBehavior.from(this).isHideable = true
                    // A peek height of 50 pixels, unlike 0 in the other two branches.
                    BottomSheetBehavior.from(this).peekHeight = 50
                }
            }
            1 -> {
                (this.dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).apply {
                    BottomSheetBehavior.from(this).addBottomSheetCallback(
                        AddDestinationBottomSheet.SheetStateCallback(owner as AddDestinationBottomSheet))
                    BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.from(this).skipCollapsed = true
                    BottomSheetBehavior.from(this).isHideable = true
                    BottomSheetBehavior.from(this).peekHeight = 0
                }
            }
            else -> {
                (this.dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).apply {
                    // Any mode other than 0 or 1, negatives included, lands here and expects an
                    // AddressSearchBottomSheet owner.
                    BottomSheetBehavior.from(this).addBottomSheetCallback(
                        AddressSearchBottomSheet.BottomSheetStateListener(owner as AddressSearchBottomSheet))
                    BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.from(this).skipCollapsed = true
                    BottomSheetBehavior.from(this).isHideable = true
                    BottomSheetBehavior.from(this).peekHeight = 0
                }
            }
        }
    }
}
