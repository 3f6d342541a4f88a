/*
 * Expands a bottom sheet dialog fully as soon as it is shown, with behaviour chosen by mode: mode
 * 0 also turns off dragging and asks the sheet's container to lay out again, and any other mode
 * only expands the sheet.
 */
package app.callbacks

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.R

class DialogShowListener(@JvmField val dialog: BottomSheetDialog, @JvmField val mode: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> {
                dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // With dragging off, the user cannot swipe the expanded sheet in mode 0 down
                    // or closed.
                    behavior.isDraggable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Requests layout two levels above the sheet so the container measures again
                    // after the state change.
                    bottomSheet.parent.parent.requestLayout()
                }
            }

            else -> {
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
