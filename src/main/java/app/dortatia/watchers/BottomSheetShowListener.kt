/*
 * Forces a bottom sheet dialog open to its fully expanded state as soon as the dialog appears. It
 * reaches the sheet's behavior through the standard design_bottom_sheet container view. The type
 * flag decides how the dialog is reached and how many behavior settings are applied.
 */
package app.dortatia.watchers

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.R
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog

/**
 * Expands the bottom sheet once the dialog is shown. [type] 0 means [source] is a
 * [DoorToDoorDeliveryBottomSheetDialog], any other value means it is a [BottomSheetDialog].
 */
class BottomSheetShowListener(val type: Int, val source: Any) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        when (type) {
            0 -> {
                val s = source as DoorToDoorDeliveryBottomSheetDialog
                // Goes through the wrapper's bottomSheetDialog; if that dialog is null or has no
                // such view, the let block is skipped and nothing changes.
                val bottomSheet = s.bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    it.layoutParams = it.layoutParams
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    it.parent.parent.requestLayout()
                }
            }

            else -> {
                val s = source as BottomSheetDialog
                // Unlike the type-0 branch, a missing view makes this cast throw instead of being
                // skipped.
                val bottomSheet =
                    s.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // BottomSheetBehavior.from returns the behavior already attached to the view, so
                // each of these calls configures the same behavior that was set to expanded above;
                // peekHeight is in pixels.
                BottomSheetBehavior.from<FrameLayout>(bottomSheet)
                    .skipCollapsed = true
                BottomSheetBehavior.from<FrameLayout>(bottomSheet)
                    .isHideable = true
                BottomSheetBehavior.from<FrameLayout>(bottomSheet)
                    .peekHeight = 50
            }
        }
    }
}
