/*
 * Handles the monthly or once choice on the edit-employee sheet. Picking the option that differs
 * from the employee's stored repeatability reads the amount field and enables submit when the
 * amount is at least 20000. Re-picking the stored option returns early and leaves the submit state
 * as it was. This listener only ever enables submit, never disables it.
 */
package corporate.employee;

import kotlin.jvm.internal.Intrinsics;

import android.widget.RadioGroup;

import corporate.employee.FragmentEditEmoloyeeBottomSheetBinding;

import com.zenvinia.mytaxi.R;

import ui.common.Formatters;

import uz.mytaxi.feature.corporate.data.models.EmployeeInfo;


public final class RepeatRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditEmployeeBottomSheet fragment;

    public RepeatRadioListener(EditEmployeeBottomSheet fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        EditEmployeeBottomSheet host = this.fragment;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // Stays 0 for any other checked id or an amount that does not parse, which is below the
        // threshold, so nothing changes.
        long amount = 0;
        if (checkedId == R.id.radio_monthly) {
            EmployeeInfo employeeInfo = fragment.employeeInfo;
            // A null employeeInfo never equals "month", so without stored data the amount is
            // always checked.
            boolean b = Intrinsics.areEqual(employeeInfo != null ? employeeInfo.getRepeatability() : null, "month");
            if (b) {
                return;
            }
            FragmentEditEmoloyeeBottomSheetBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            try {
                amount = Formatters.parseDigitsToLong(binding.edtAmount.getText().toString());
            } catch (NumberFormatException ex) {
                // More digits than a long holds: no amount that can be sent, so it stays 0.
            }
        } else if (checkedId == R.id.radio_once) {
            EmployeeInfo employeeInfo = fragment.employeeInfo;
            boolean b = Intrinsics.areEqual(employeeInfo != null ? employeeInfo.getRepeatability() : null, "once");
            if (b) {
                return;
            }
            FragmentEditEmoloyeeBottomSheetBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            try {
                amount = Formatters.parseDigitsToLong(binding2.edtAmount.getText().toString());
            } catch (NumberFormatException ex) {
                // More digits than a long holds: no amount that can be sent, so it stays 0.
            }
        }
        // Example: stored "once", monthly picked, field digits 25000 enables submit; 15000 leaves
        // it unchanged.
        if (amount >= 20000L) {
            this.fragment.updateSubmitButton(true);
        }

    }
}
