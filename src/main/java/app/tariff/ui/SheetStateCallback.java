/*
 * Dismisses the given BottomSheetDialog as soon as its sheet reaches the collapsed state, so
 * collapsing the sheet closes the dialog; sliding is ignored.
 */
package app.tariff.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetDialog dialog;


    public SheetStateCallback(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Any other state, including hidden and dragging, leaves the dialog open.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
