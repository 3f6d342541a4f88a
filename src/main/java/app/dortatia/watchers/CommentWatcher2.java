/*
 * Keeps the receiver-comment label in step with its input field: each time the text changes it
 * shows the "dots" label in black when the text is non-empty, and the plain label in the
 * paid-service color when it is empty. Only onTextChanged does work. The other two callbacks are
 * empty. The binding is read from the dialog when each event arrives, not when the watcher is
 * built.
 */
package app.dortatia.watchers;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;

import com.zenvinia.mytaxi.databinding.DoorToDoorDeliveryBinding;

public final class CommentWatcher2 implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing "Ring twice" gives length 10, so the dots label turns black; deleting
        // back to "" gives 0, which restores the plain label.
        if (String.valueOf(s).length() > 0) {
            DoorToDoorDeliveryBinding routeFormBinding = dialog.binding;
            if (routeFormBinding == null) {
                // Throws Kotlin's UninitializedPropertyAccessException naming binding; the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            routeFormBinding.tvReceiverComment.setText(R.string.comment_dots);
            dialog.binding.tvReceiverComment.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.black));
        } else {
            DoorToDoorDeliveryBinding routeFormBinding2 = dialog.binding;
            if (routeFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            routeFormBinding2.tvReceiverComment.setText(R.string.comment);
            dialog.binding.tvReceiverComment.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.paid_service_color));
        }
    }

    public CommentWatcher2(DoorToDoorDeliveryBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public final DoorToDoorDeliveryBottomSheetDialog dialog;
}
