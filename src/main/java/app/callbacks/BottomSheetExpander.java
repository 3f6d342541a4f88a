/*
 * Makes a bottom sheet dialog open fully expanded once it is shown, whatever state its behavior
 * would otherwise start in.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;
import com.zenvinia.mytaxi.activity.ChooseSenderBottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {
    public final BottomSheetDialog bottomSheetDialog;

    public BottomSheetExpander(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatDialog appCompatDialog = this.bottomSheetDialog;
        int value = ChooseSenderBottomSheetDialog.DEFAULT_REQUEST;
        Intrinsics.checkNotNullParameter(appCompatDialog, "$bottomSheetDialog");
        // The sheet view can only be looked up inside the dialog's layout once it is shown, which
        // is why this runs from onShow; a null lookup skips expansion entirely.
        View baseView = appCompatDialog.findViewById(R.id.design_bottom_sheet);
        if (baseView != null) {
            BottomSheetBehavior from = com.google.android.material.bottomsheet.BottomSheetBehavior.from(baseView);
            Intrinsics.checkNotNullExpressionValue(from, "from(bottomSheet)");
            // Reassigning the existing layout params asks the view to lay out again before the
            // expanded state is applied.
            baseView.setLayoutParams(baseView.getLayoutParams());
            from.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
