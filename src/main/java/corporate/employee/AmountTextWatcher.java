/*
 * Watches the amount field on the edit-employee sheet. onTextChanged swaps the field background
 * according to whether the text has any digits, and tells the fragment whether the amount reaches
 * 20000 so submit follows every keystroke. afterTextChanged rewrites the text as grouped digits
 * followed by the currency label. During the rewrite the watcher detaches itself and re-attaches
 * afterwards, also on any exception, so reformatting never feeds back into onTextChanged.
 */
package corporate.employee;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import corporate.employee.FragmentEditEmoloyeeBottomSheetBinding;

import com.zenvinia.mytaxi.R;

import kotlin.text.StringsKt;

import ui.common.Formatters;

import uz.mytaxi.feature.corporate.util.FormatUtils2;


/**
 * Keeps the host fragment; the binding is read fresh at every step.
 */
public final class AmountTextWatcher implements TextWatcher {
    public final EditEmployeeBottomSheet fragment;

    public AmountTextWatcher(EditEmployeeBottomSheet fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Text with no digits, such as an empty field, gets the plain background; any digit
        // switches to the stroked one.
        if (Intrinsics.areEqual(FormatUtils2.extractDigits(s), "")) {
            FragmentEditEmoloyeeBottomSheetBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.edtAmount.setBackground(fragment.requireContext().getDrawable(R.drawable.employee_edit_text_background));
        } else {
            FragmentEditEmoloyeeBottomSheetBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.edtAmount.setBackground(fragment.requireContext().getDrawable(R.drawable.employee_background_with_stroke));
        }
        boolean amountValid;
        try {
            // Text whose digits read 25000 passes and 19999 fails; the result goes to the fragment
            // on every change.
            amountValid = Formatters.parseDigitsToLong(s.toString()) >= 20000L;
        } catch (NumberFormatException ex) {
            // More digits than a long holds: no amount that can be sent.
            amountValid = false;
        }
        this.fragment.updateSubmitButton(amountValid);

    }
    @Override
    public void afterTextChanged(Editable s) {
        String currency;
        try {
            FragmentEditEmoloyeeBottomSheetBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Detached while the text is reformatted so the change does not re-enter this watcher.
            binding.edtAmount.removeTextChangedListener(this);
            FragmentEditEmoloyeeBottomSheetBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Taken before the corrections below, so both startsWith checks look at the user's
            // text and not at a replacement.
            String text = binding2.edtAmount.getText().toString();
            if (!Intrinsics.areEqual(text, "")) {
                // A leading dot becomes "0."; the next check still sees the original text, so ".5"
                // is not cleared by it.
                if (StringsKt.startsWith(text, ".", false)) {
                    FragmentEditEmoloyeeBottomSheetBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.edtAmount.setText("0.");
                }
                // A leading zero not followed by a dot clears the field, so "05" is dropped while
                // "0." passes.
                if (StringsKt.startsWith(text, "0", false) && !StringsKt.startsWith(text, "0.", false)) {
                    FragmentEditEmoloyeeBottomSheetBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.edtAmount.setText("");
                }
                FragmentEditEmoloyeeBottomSheetBinding binding5 = fragment.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Re-read after the corrections with spaces removed, so the grouping spaces from
                // the last format are ignored.
                String amountText = StringsKt.replace(binding5.edtAmount.getText().toString(), " ", "", false);
                String currencyLabel = fragment.getString(R.string.sum);

                // When only the label is left, for example after every digit is deleted, the field
                // is emptied instead of reformatted.
                if (Intrinsics.areEqual(amountText, currencyLabel)) {
                    FragmentEditEmoloyeeBottomSheetBinding binding6 = fragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding6.edtAmount.setText("");
                } else {
                    String editTextString = "";
                    int length = amountText.length();

                    // Keeps digits only, dropping the label, separators and any dot; for example
                    // "1a2.3" becomes "123".
                    for (int i = 0; i < length; ++i) {
                        char c = amountText.charAt(i);
                        if (Character.isDigit(c)) {
                            editTextString = editTextString + c;
                        }
                    }

                    FragmentEditEmoloyeeBottomSheetBinding binding7 = fragment.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String formattedNumber = Formatters.formatGroupedNumber(editTextString);
                    currency = fragment.getString(R.string.sum);
                    // The suffix is added after grouping, so the label never reaches the number
                    // formatter.
                    formattedNumber = formattedNumber + " " + currency;
                    binding7.edtAmount.setText(formattedNumber);
                }

                FragmentEditEmoloyeeBottomSheetBinding binding8 = fragment.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText editText = binding8.edtAmount;
                // Puts the cursor four characters before the end; if the text is shorter,
                // setSelection throws and the catch re-attaches the watcher.
                editText.setSelection(editText.getText().toString().length() - 4);
            }

            FragmentEditEmoloyeeBottomSheetBinding binding9 = fragment.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Re-attached only after the rewrite, so the next edit by the user is watched again.
            binding9.edtAmount.addTextChangedListener(this);
        } catch (Exception exception) {
            // Any failure above still restores the watcher; without this the field would stop
            // being formatted and validated.
            FragmentEditEmoloyeeBottomSheetBinding binding10 = fragment.binding;
            if (binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding10.edtAmount.addTextChangedListener(this);
        }
    }
}
