/*
 * Handles the unlimited switch on the edit-employee sheet by comparing the new switch state with
 * the employee's stored repeatability. Turning it on shows the unlimited label and locks the
 * inputs; turning it off unlocks them. Submit is enabled only when the new state differs from what
 * is stored. On with stored "unlimit" disables it, on with anything else enables it, and off with
 * stored "unlimit" enables it only when the amount is at least 20000.
 */
package corporate.employee;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;
import android.widget.TextView;

import corporate.employee.FragmentEditEmoloyeeBottomSheetBinding;

import com.zenvinia.mytaxi.R;

import ui.common.Formatters;

import uz.mytaxi.feature.corporate.data.models.EmployeeInfo;


public final class RepeatabilitySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EditEmployeeBottomSheet fragment;

    public RepeatabilitySwitchListener(EditEmployeeBottomSheet fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditEmployeeBottomSheet host = this.fragment;
        Intrinsics.checkNotNullParameter(host, "this$0");
        if (!isChecked) {
            FragmentEditEmoloyeeBottomSheetBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // At least 20000 is needed before switching away from a stored unlimited value counts
            // as a valid change.
            long amount = Formatters.parseDigitsToLong(binding.edtAmount.getText().toString());
            boolean isMax = amount >= 20000L;
            EmployeeInfo employeeInfo = fragment.employeeInfo;
            // Example: stored "unlimit", switch off, field 30000 turns submit on and unlocks the
            // inputs, with the field left as typed.
            if (isMax && Intrinsics.areEqual(employeeInfo != null ? employeeInfo.getRepeatability() : null, "unlimit")) {
                fragment.updateSubmitButton(true);
                fragment.setInputsLocked(false);
                return;
            }
        }
        if (isChecked) {
            EmployeeInfo employeeInfo = fragment.employeeInfo;
            if (Intrinsics.areEqual(employeeInfo != null ? employeeInfo.getRepeatability() : null, "unlimit")) {
                FragmentEditEmoloyeeBottomSheetBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.edtAmount.setText(R.string.unlimit);
                fragment.updateSubmitButton(false);
                fragment.setInputsLocked(true);
                return;
            }
        }
        if (isChecked) {
            EmployeeInfo employeeInfo = fragment.employeeInfo;
            if (!Intrinsics.areEqual(employeeInfo != null ? employeeInfo.getRepeatability() : null, "unlimit")) {
                FragmentEditEmoloyeeBottomSheetBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.edtAmount.setText(R.string.unlimit);
                fragment.updateSubmitButton(true);
                fragment.setInputsLocked(true);
                return;
            }
        }
        // Reached when switched off without a qualifying change, for example stored "unlimit" with
        // 5000 in the field: submit off, inputs unlocked, and the field reset to the stored
        // amount.
        fragment.updateSubmitButton(false);
        fragment.setInputsLocked(false);
        FragmentEditEmoloyeeBottomSheetBinding binding3 = fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = binding3.edtAmount;
        EmployeeInfo employeeInfo = fragment.employeeInfo;
        textView.setText(String.valueOf(employeeInfo != null ? Long.valueOf(employeeInfo.getAmount()) : null));
    }
}
