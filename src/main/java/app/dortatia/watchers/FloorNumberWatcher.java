/*
 * Keeps tvReceiverFloorNumber in step with the receiver's floor input. It uses the same two floor
 * strings as FloorNumberLabelWatcher, with black for non-empty text and the paid-service color for
 * empty text, but it targets the receiver-side label. All the logic sits in onTextChanged, which
 * reads the dialog's binding per event. The surrounding callbacks are empty.
 */
package app.dortatia.watchers;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;

import com.zenvinia.mytaxi.databinding.DoorToDoorDeliveryBinding;

public final class FloorNumberWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // String.valueOf maps null to "null" (length 4), so only a truly empty sequence gets the
        // plain label; "2" gives length 1 and the dots label.
        if (String.valueOf(s).length() > 0) {
            DoorToDoorDeliveryBinding routeFormBinding = dialog.binding;
            if (routeFormBinding == null) {
                // Stops with Kotlin's uninitialized-property exception when the dialog has no
                // binding yet; the throw null is not reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            routeFormBinding.tvReceiverFloorNumber.setText(R.string.floor_number_label_dots);
            dialog.binding.tvReceiverFloorNumber.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.black));
        } else {
            DoorToDoorDeliveryBinding routeFormBinding2 = dialog.binding;
            if (routeFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            routeFormBinding2.tvReceiverFloorNumber.setText(R.string.floor_number_label);
            // The color id is turned into an int through ContextCompat for the dialog's context
            // before setTextColor applies it.
            dialog.binding.tvReceiverFloorNumber.setTextColor(
                androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.paid_service_color));
        }
    }

    public FloorNumberWatcher(DoorToDoorDeliveryBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public final DoorToDoorDeliveryBottomSheetDialog dialog;
}
