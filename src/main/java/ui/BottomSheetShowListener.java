/*
 * Runs when a Material bottom-sheet dialog appears. It finds the sheet's container view, forces
 * its layout height to the value given at construction, and switches its behavior to fully
 * expanded. The listener must be attached with setOnShowListener before the dialog is shown.
 */
package ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.R;



public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog bottomSheet;
    public final int sheetHeight;

    /**
     * height is written straight into LayoutParams, so it is in pixels or one of the LayoutParams
     * constants such as MATCH_PARENT.
     */
    public BottomSheetShowListener(BottomSheetDialog bottomSheetDialog, int height) {
        this.bottomSheet = bottomSheetDialog;
        this.sheetHeight = height;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog baseDialog = this.bottomSheet;
        int height = this.sheetHeight;
        Intrinsics.checkNotNullParameter(baseDialog, "$bottomSheetDialog");
        // design_bottom_sheet is the container that BottomSheetDialog wraps around its content.
        // The lookup is done in onShow because the view exists by then.
        View sheetView = baseDialog.findViewById(R.id.design_bottom_sheet);
        if (sheetView == null) {
            // If no sheet container is found, the dialog keeps its default size and state.
            return;
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
        Intrinsics.checkNotNullExpressionValue(behavior, "from(bottomSheet)");
        ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();
        layoutParams.height = height;
        // Setting the layout params again makes the view lay out at the new height.
        sheetView.setLayoutParams(layoutParams);
        // Without this, the sheet could stop at its peek height instead of opening to the full
        // height just set.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
