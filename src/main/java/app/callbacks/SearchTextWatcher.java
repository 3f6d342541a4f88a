/*
 * Refreshes the owning dialog's button state whenever the watched search text has finished
 * changing; the before- and on-change hooks do nothing.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvinia.mytaxi.activity.ChooseSenderBottomSheetDialog;

public final class SearchTextWatcher implements TextWatcher {
    public final ChooseSenderBottomSheetDialog dialog;

    public SearchTextWatcher(ChooseSenderBottomSheetDialog chooseSenderBottomSheetDialog) {
        this.dialog = chooseSenderBottomSheetDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ChooseSenderBottomSheetDialog chooseSenderBottomSheetDialog = this.dialog;
        int value = ChooseSenderBottomSheetDialog.DEFAULT_REQUEST;
        // Only afterTextChanged acts, so the state is computed from the final text after each
        // edit, whether typed, deleted or set programmatically.
        chooseSenderBottomSheetDialog.updateButtonState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
