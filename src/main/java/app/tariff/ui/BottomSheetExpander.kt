/*
 * When the tariff dialog lays out, finds its Material bottom sheet, attaches a SheetStateCallback
 * for the dialog, and forces the sheet fully expanded.
 */
package app.tariff.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

class BottomSheetExpander(val fragment: TariffsDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val bottomSheetDialog = fragment.dialog as BottomSheetDialog

        // A dialog without the design_bottom_sheet FrameLayout makes this cast throw.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val sheetStateCallback = SheetStateCallback(bottomSheetDialog)
        behavior.addBottomSheetCallback(sheetStateCallback)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height of 0 leaves nothing showing in the collapsed state.
        behavior.peekHeight = 0
    }
}
