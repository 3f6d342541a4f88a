/*
 * Re-evaluates the owning dialog's button state each time the watched text finishes changing,
 * while the other two TextWatcher hooks do nothing.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvinia.mytaxi.activity.ChooseSenderBottomSheetDialog;

public final class AddressTextWatcher implements TextWatcher {
    public final ChooseSenderBottomSheetDialog dialog;

    public AddressTextWatcher(ChooseSenderBottomSheetDialog chooseSenderBottomSheetDialog) {
        this.dialog = chooseSenderBottomSheetDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ChooseSenderBottomSheetDialog chooseSenderBottomSheetDialog = this.dialog;
        int value = ChooseSenderBottomSheetDialog.DEFAULT_REQUEST;
        // Runs after every edit, including programmatic setText calls, so the button state follows
        // the field content without a separate check on submit.
        chooseSenderBottomSheetDialog.updateButtonState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
