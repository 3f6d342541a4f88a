/*
 * Mirrors the state of the sender-comment field in its label in the door-to-door delivery dialog.
 * Each text change is reduced to empty or non-empty. A non-empty field gets the comment_dots text
 * in black, and an empty one gets the comment text in paid_service_color. The dialog's binding and
 * context are read on every call, so the watcher may only run while the dialog's view exists and
 * it is attached.
 */
package app.dortatia.watchers;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zenvinia.mytaxi.databinding.DoorToDoorDeliveryBinding;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;

public final class CommentWatcher implements TextWatcher {
    public final DoorToDoorDeliveryBottomSheetDialog dialog;

    public CommentWatcher(DoorToDoorDeliveryBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The content is never inspected, only its length. String.valueOf turns a null sequence
        // into "null", which is treated as text present.
        boolean hasText = (String.valueOf(s).length() > 0 ? 1 : 0) != 0;
        DoorToDoorDeliveryBinding binding;
        if (hasText) {
            binding = this.dialog.binding;
            // With no binding, the helper throws UninitializedPropertyAccessException before any
            // label is touched; the throw null is unreachable.
            if (binding != null) {
                binding.tvDeliverySenderComment.setText(R.string.comment_dots);
                binding = this.dialog.binding;
                if (binding != null) {
                    TextView label = binding.tvDeliverySenderComment;
                    // Fails with IllegalStateException if the dialog is detached, by which point
                    // the label text has already switched.
                    Context context = this.dialog.requireContext();
                    int color = R.color.black;
                    label.setTextColor(androidx.core.content.ContextCompat.getColor(context, color));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            binding = this.dialog.binding;
            if (binding != null) {
                binding.tvDeliverySenderComment.setText(R.string.comment);
                binding = this.dialog.binding;
                if (binding != null) {
                    TextView label = binding.tvDeliverySenderComment;
                    Context context = this.dialog.requireContext();
                    int color = R.color.paid_service_color;
                    label.setTextColor(androidx.core.content.ContextCompat.getColor(context, color));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Left empty; only the text after each change is needed, which onTextChanged already receives.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
