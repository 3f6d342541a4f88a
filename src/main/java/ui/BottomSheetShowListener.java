package ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.b_2;
import com.karumi.dexter.R;
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment;

import dialog.BaseDialog;


/**
 * When the dialog is shown, gives the sheet a fixed layout height and opens it expanded.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final b_2 bottomSheet;
    /**
     * Used as the sheet's layout height in pixels. It is never passed to the behavior's peek
     * height.
     */
    public final int peekHeight;

    public BottomSheetShowListener(b_2 bottomSheetDialog, int height) {
        this.bottomSheet = bottomSheetDialog;
        this.peekHeight = height;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        BaseDialog baseDialog = this.bottomSheet;
        int height = this.peekHeight;
        int stable = RateOrderDialogFragment.$stable;
        Intrinsics.checkNotNullParameter(baseDialog, "$bottomSheetDialog");
        View sheetView = baseDialog.findViewById(R.id_2.design_bottom_sheet);
        // If the dialog has no design_bottom_sheet view, nothing is resized or expanded.
        if (sheetView == null) {
            return;
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
        Intrinsics.checkNotNullExpressionValue(behavior, "from(bottomSheet)");
        // The height is applied before expanding, so the sheet expands to that size.
        ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();
        layoutParams.height = height;
        sheetView.setLayoutParams(layoutParams);
        // 3 is the expanded state
        behavior.setState(3);
    }
}
