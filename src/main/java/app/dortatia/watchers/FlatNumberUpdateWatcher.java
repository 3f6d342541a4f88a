/*
 * Ties the tvFlatNumber label and the dialog's button state to the flat-number input. Each branch
 * of onTextChanged only chooses the string, the target view, the context and the color resource. A
 * single setTextColor and a single updateButtonState call then follow both branches. The binding
 * is re-fetched from the dialog before each view access.
 */
package app.dortatia.watchers;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;

import com.zenvinia.mytaxi.databinding.DoorToDoorDeliveryBinding;

/**
 * Restyles tvFlatNumber from its field's content, then refreshes the dialog's button state,
 * as FlatNumberLabelWatcher does for tvReceiverFlatNumber.
 */
public final class FlatNumberUpdateWatcher implements TextWatcher {
    /**
     * This dialog reference is the watcher's only state; views, context and button updates are all
     * reached through it when an event fires.
     */
    public final DoorToDoorDeliveryBottomSheetDialog dialog;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The branches fill these three locals, and they are all assigned before the shared
        // setTextColor below runs, since every path that leaves them unset throws.
        TextView textView;
        Context context;
        int color;
        // Example: "5A" gives length 2, so the dots label is set and black is picked; "" gives 0,
        // so the plain label is set and the paid-service color is picked.
        if (String.valueOf(charSequence).length() > 0) {
            DoorToDoorDeliveryBinding routeFormBinding = this.dialog.binding;
            if (routeFormBinding != null) {
                routeFormBinding.tvFlatNumber.setText(R.string.flat_number_label_dots);
                DoorToDoorDeliveryBottomSheetDialog doorToDoorDeliveryBottomSheetDialog = this.dialog;
                // Reads binding a second time through the dialog, and checks it again before
                // taking tvFlatNumber as the view to recolor.
                DoorToDoorDeliveryBinding routeFormBinding2 = doorToDoorDeliveryBottomSheetDialog.binding;
                if (routeFormBinding2 != null) {
                    textView = routeFormBinding2.tvFlatNumber;
                    context = doorToDoorDeliveryBottomSheetDialog.requireContext();
                    color = R.color.black;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // An unassigned binding stops the edit with Kotlin's
                // UninitializedPropertyAccessException, so neither the recolor nor
                // updateButtonState runs.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            DoorToDoorDeliveryBinding routeFormBinding3 = this.dialog.binding;
            if (routeFormBinding3 != null) {
                routeFormBinding3.tvFlatNumber.setText(R.string.flat_number_label);
                DoorToDoorDeliveryBottomSheetDialog doorToDoorDeliveryBottomSheetDialog2 = this.dialog;
                DoorToDoorDeliveryBinding routeFormBinding4 = doorToDoorDeliveryBottomSheetDialog2.binding;
                if (routeFormBinding4 != null) {
                    textView = routeFormBinding4.tvFlatNumber;
                    context = doorToDoorDeliveryBottomSheetDialog2.requireContext();
                    color = R.color.paid_service_color;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Resolves the picked color resource to an int against the captured context, then applies
        // it to the view chosen by whichever branch ran.
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, color));
        // Reached on every edit that did not throw, and always after the label has been recolored.
        this.dialog.updateButtonState();
    }

    public FlatNumberUpdateWatcher(DoorToDoorDeliveryBottomSheetDialog doorToDoorDeliveryBottomSheetDialog) {
        this.dialog = doorToDoorDeliveryBottomSheetDialog;
    }
}
