/*
 * On every touch event of the view it is attached to, requests the expanded state from the
 * delivery dialog's bottom sheet behavior. Repeated events simply set the same state again. A
 * missing BottomSheetDialog makes the call a no-op.
 */
package app.dortatia.watchers;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;

import uz.mytaxi.core.model.DeliverySenderDetails;

public final class DialogExpandTouchListener implements View.OnTouchListener {
    public final DoorToDoorDeliveryBottomSheetDialog dialog;

    public DialogExpandTouchListener(DoorToDoorDeliveryBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DoorToDoorDeliveryBottomSheetDialog dialog = this.dialog;
        kotlin.jvm.functions.Function1<? super DeliverySenderDetails, kotlin.Unit> detailsListener = DoorToDoorDeliveryBottomSheetDialog.callback;
        // A null dialog reference makes this throw before the bottom sheet is looked up.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog = dialog.bottomSheetDialog;
        BottomSheetBehavior<FrameLayout> behavior = sheetDialog != null ? sheetDialog.getBehavior() : null;
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // The event is not consumed, so the touched view keeps its normal behaviour.
        return false;
    }
}
