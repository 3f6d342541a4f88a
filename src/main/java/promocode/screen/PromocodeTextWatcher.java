/*
 * Reacts to each edit of the promo code field on the add-promocode screen. Every change clears the
 * error text, sets the add button's enabled state and font by whether the input is empty, enables
 * the clear control when the text is non-empty, and shrinks the field's text as the code grows
 * longer. The fragment's view binding is the only state it touches, and baseTextSize is the size
 * used for short codes.
 */
package promocode.screen;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvinia.mytaxi.R;


import kotlin.ranges.IntRange;


import uz.mytaxi.feature.promocode.ui.AddPromocodeFragment;

public final class PromocodeTextWatcher implements TextWatcher {
    public final AddPromocodeFragment fragment;

    public final float baseTextSize;

    public PromocodeTextWatcher(AddPromocodeFragment addPromocodeFragment, float baseTextSize) {
        this.fragment = addPromocodeFragment;
        this.baseTextSize = baseTextSize;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int fontResId;
        AddPromocodeFragment addPromocodeFragment = this.fragment;
        addPromocodeFragment.getViewBinding().textError.setText("");
        // A null editable does not count as empty here, so the add button stays enabled in that
        // case.
        boolean isEmpty = editable != null && editable.length() == 0;
        if (isEmpty) {
            this.fragment.getViewBinding().buttonAddPromocode.setEnabled(false);
            fontResId = R.font.lato_medium;
        } else {
            this.fragment.getViewBinding().buttonAddPromocode.setEnabled(true);
            fontResId = R.font.lato_bold;
        }
        // Resources.getFont needs API 26, so on older devices the button keeps its current
        // typeface.
        if (Build.VERSION.SDK_INT >= 26) {
            this.fragment.getViewBinding().buttonAddPromocode.setTypeface(this.fragment.getResources().getFont(fontResId));
        }
        this.fragment.getViewBinding().textClear.setEnabled(String.valueOf(editable).length() > 0);
        EditText editText = this.fragment.getViewBinding().edittextPromocode;
        Intrinsics.checkNotNullExpressionValue(editText, "viewBinding.edittextPromocode");
        // Size steps by length: 1 to 10 characters use baseTextSize, 11 to 20 subtract 8, and 21
        // to 25 subtract 16. For example, a base of 24 and a 15-character code give 16. A length
        // of 0 or more than 25 falls through to the return below.
        float textSize = this.baseTextSize;
        Editable text = editText.getText();
        Integer length = null;
        String textString = text != null ? text.toString() : null;
        if (textString != null) {
            length = Integer.valueOf(textString.length());
        }
        if (length == null || !new IntRange(1, 10).contains(length.intValue())) {
            if (length != null && new IntRange(11, 20).contains(length.intValue())) {
                textSize -= 8.0f;
            } else if (length != null && new IntRange(21, 25).contains(length.intValue())) {
                textSize -= 16.0f;
            } else {
                // Lengths outside the known ranges leave the text size untouched
                return;
            }
        }
        // The one-argument setTextSize reads the value in sp.
        editText.setTextSize(textSize);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
