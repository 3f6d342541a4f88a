/*
 * Formats an amount field as the user types and reports whether the amount reaches a minimum. Each
 * edit first runs onTextChanged, which parses the digits and writes index 1 of the shared
 * validation list. Then afterTextChanged rewrites the text as space-grouped digits followed by the
 * currency. The constructor seeds that list with two false entries, which onTextChanged relies on
 * when it sets index 1.
 */
package ui.common;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import kotlin.text.StringsKt;

import java.util.ArrayList;


public final class AmountInputWatcher implements TextWatcher {

    public final EditText editText;
    public final MutableLiveData<ArrayList<Boolean>> validation;
    public final String currency;

    public AmountInputWatcher(EditText et, MutableLiveData<ArrayList<Boolean>> isValidation, String uzs) {
        Intrinsics.checkNotNullParameter(isValidation, "isValidation");
        this.editText = et;
        this.validation = isValidation;
        this.currency = uzs;
        ArrayList<Boolean> isValid = new ArrayList<>();
        isValid.add(false);
        isValid.add(false);
        isValidation.setValue(isValid);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
        try {
            // Detached while rewriting so the setText calls below do not re-enter this method.
            // Every path, including the catch, attaches it again.
            editText.removeTextChangedListener(this);
            String inputText = editText.getText().toString();

            if (!inputText.equals("")) {

                if (StringsKt.startsWith(inputText, ".", false)) {
                    editText.setText("0.");
                }

                // A leading zero not followed by a dot clears the field, so amounts cannot start
                // with 0.
                if (StringsKt.startsWith(inputText, "0", false) && !StringsKt.startsWith(inputText, "0.", false)) {
                    editText.setText("");
                }

                String text = StringsKt.replace(editText.getText().toString(), " ", "", false);

                if (text.equals(currency)) {
                    // only the currency is left, so the field is cleared
                    editText.setText("");
                } else {
                    String temp = "";
                    for (int index = 0, length = text.length(); index < length; index++) {
                        char c = text.charAt(index);
                        // Only digits survive, so a dot added above is dropped too. Example with
                        // currency UZS: 1234567 becomes 1 234 567 UZS.
                        if (Character.isDigit(c)) {
                            temp += c;
                        }
                    }
                    String amount = Formatters.formatGroupedNumber(temp);
                    editText.setText(amount + " " + currency);
                }

                // Minus 4 places the cursor just before the space and a three-character currency
                // such as UZS. When the field was cleared, the index is negative and setSelection
                // throws, which the catch absorbs.
                editText.setSelection(editText.getText().toString().length() - 4);
            }

            editText.addTextChangedListener(this);
        } catch (Exception ex) {
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        long sum;
        try {
            sum = Formatters.parseDigitsToLong(s.toString());
        } catch (Exception ex) {
            // More digits than a long holds: no amount that can be sent, so index 1 turns false.
            sum = 0;
        }

        ArrayList<Boolean> list = validation.getValue();
        Intrinsics.checkNotNull(list);
        // Index 1 is true only from 20000 upward; 19999 gives false.
        list.set(1, sum >= 20000 ? true : false);
        validation.setValue(list);
    }
}
