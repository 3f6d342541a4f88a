/*
 * On each text change, checks the phone field of the add-employee sheet against a fixed
 * international mask, stores the result in entry 0 of the fragment's validation list, and
 * republishes that list.
 */
package corporate.employee;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

import ui.common.Formatters;

import uz.mytaxi.feature.corporate.ui.employee.ui.AddEmployeeBottomSheetFragment;


public final class PhoneTextWatcher implements TextWatcher {
    public final AddEmployeeBottomSheetFragment fragment;

    public PhoneTextWatcher(AddEmployeeBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // The list must already exist; checkNotNull throws if nothing has been published yet.
        Object value = this.fragment.validationState.getValue();
        Intrinsics.checkNotNull(value);
        ArrayList phoneValid = (ArrayList) value;
        // Accepts for example "+123 (45) 678-90-12": a plus, three digits, a space, two digits in
        // brackets, then groups of 3, 2 and 2 digits.
        Pattern phonePattern = Pattern.compile("^(\\+)\\d{3}\\s\\(\\d{2}\\) \\d{3}-\\d{2}-\\d{2}$");
        String string = s.toString();
        SimpleDateFormat simpleDateFormat = Formatters.isoDateFormat;
        Intrinsics.checkNotNullParameter(string, "number");
        boolean matches = phonePattern.matcher(string).matches();
        // Edits the current list in place and sets the same instance back, so observers are
        // notified.
        phoneValid.set(0, matches);
        this.fragment.validationState.setValue(phoneValid);

    }
    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
