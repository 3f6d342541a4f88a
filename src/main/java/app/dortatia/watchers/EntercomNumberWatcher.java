/*
 * Mirrors the receiver intercom field's emptiness in tvReceiverIntercomNumber. Non-empty text gets
 * the "dots" label in black, and empty text gets the plain label in the paid-service color. All
 * work happens in onTextChanged, which reads the dialog's binding afresh on each edit. The before
 * and after callbacks do nothing.
 */
package app.dortatia.watchers;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;

import com.zenvinia.mytaxi.databinding.DoorToDoorDeliveryBinding;

public final class EntercomNumberWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // String.valueOf turns a null sequence into "null" (length 4), so null takes the non-empty
        // branch, like "12" (length 2); only "" reaches the else branch.
        if (String.valueOf(s).length() > 0) {
            DoorToDoorDeliveryBinding routeFormBinding = dialog.binding;
            if (routeFormBinding == null) {
                // Fails fast with Kotlin's uninitialized-property error if the dialog's binding
                // has not been assigned yet.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            routeFormBinding.tvReceiverIntercomNumber.setText(R.string.entercom_number_label_dots);
            dialog.binding.tvReceiverIntercomNumber.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.black));
        } else {
            DoorToDoorDeliveryBinding routeFormBinding2 = dialog.binding;
            if (routeFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            routeFormBinding2.tvReceiverIntercomNumber.setText(R.string.entercom_number_label);
            // ContextCompat.getColor resolves the color resource id to an ARGB int for the
            // dialog's context, because setTextColor expects the int rather than the id.
            dialog.binding.tvReceiverIntercomNumber.setTextColor(
                androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.paid_service_color));
        }
    }

    public EntercomNumberWatcher(DoorToDoorDeliveryBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public final DoorToDoorDeliveryBottomSheetDialog dialog;
}
