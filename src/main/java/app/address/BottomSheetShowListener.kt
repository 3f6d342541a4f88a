/*
 * Sets a BottomSheetDialog's sheet to half expanded when the dialog shows, by finding the
 * design_bottom_sheet container and changing its BottomSheetBehavior state; both branches of type
 * do the same.
 */
package app.address

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.R

class BottomSheetShowListener(
    val dialog: BottomSheetDialog,
    val type: Int
) : DialogInterface.OnShowListener {
    // Opens the bottom sheet half expanded as soon as the dialog is shown
    override fun onShow(shownDialog: DialogInterface?) {
        when(type) {
            0 -> {
                // The as cast throws if the dialog has no view with this id.
                val bottomSheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            else -> {
                val bottomSheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
    }
}
