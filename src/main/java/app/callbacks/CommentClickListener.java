/*
 * Opens the comment bottom sheet on top of the air-conditioner sheet dialog when the row is
 * tapped.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog;
import com.zenvinia.mytaxi.activity.CommentBottomSheetDialog;

public final class CommentClickListener implements View.OnClickListener {
    public final View layout;
    public final AirConditionerSheetDialog dialog;

    public CommentClickListener(RelativeLayout relativeLayout, AirConditionerSheetDialog airConditionerSheetDialog) {
        this.layout = relativeLayout;
        this.dialog = airConditionerSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        CommentBottomSheetDialog.Companion companion = CommentBottomSheetDialog.Companion;
        RelativeLayout relativeLayout = (RelativeLayout) this.layout;
        companion.getClass();
        // Shown through the dialog's child fragment manager, so the comment sheet is tied to the
        // dialog's lifecycle; each tap creates a new instance under the tag commentFragment.
        new CommentBottomSheetDialog().show(this.dialog.getChildFragmentManager(), "commentFragment");
    }
}
