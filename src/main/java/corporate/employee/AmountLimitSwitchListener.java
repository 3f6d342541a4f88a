/*
 * Reacts to the amount-limit switch on the add-employee sheet. Checking it fills the amount field
 * with the unlimited label, then greys out and disables the field and its radio group; unchecking
 * clears the field, re-enables the controls and selects the once option. In both cases it rebuilds
 * the fragment's two-entry validation list, keeping entry 0 (phone validity) and writing entry 1
 * (amount validity). The list is published once at the end, so observers see one update per
 * toggle. The host fragment's binding must be initialised before the switch can fire.
 */
package corporate.employee;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import app.ui.binding2.RadioSettingsBinding;

import com.zenvinia.mytaxi.R;

import java.util.ArrayList;

import ui.common.Formatters;

import uz.mytaxi.feature.corporate.ui.employee.ui.AddEmployeeBottomSheetFragment;


/**
 * Holds only the host fragment; all the state it reads and writes lives on that fragment's binding
 * and validationState.
 */
public final class AmountLimitSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AddEmployeeBottomSheetFragment fragment;

    public AmountLimitSwitchListener(AddEmployeeBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AddEmployeeBottomSheetFragment host = this.fragment;
        // Throws if the host is null, before any binding is touched.
        Intrinsics.checkNotNullParameter(host, "this$0");
        MutableLiveData<ArrayList<Boolean>> validationState;
        ArrayList<Boolean> validationList;
        // Unchecked means a limit is set again, so the field is emptied and the amount is judged
        // from what it then holds.
        if (!isChecked) {
            RadioSettingsBinding radioSettingsBinding = fragment.binding;
            if (radioSettingsBinding == null) {
                // Throws when the binding is read before the view exists; the throw null below
                // only satisfies flow analysis, because this call always throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding.firstInput.setText("");
            RadioSettingsBinding radioSettingsBinding2 = fragment.binding;
            if (radioSettingsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Reads the field back after it was cleared above, so the amount reflects the emptied
            // text rather than any earlier value.
            long amount = Formatters.parseDigitsToLong(radioSettingsBinding2.firstInput.getText().toString());
            validationState = this.fragment.validationState;
            // A fresh list is built instead of editing the current one, so the LiveData receives a
            // new object when it is set at the end.
            validationList = new ArrayList<>();
            // May be null if nothing has been published yet; the phone entry then defaults to
            // true.
            ArrayList<Boolean> value = this.fragment.validationState.getValue();
            Boolean phoneState;
            Boolean amountState;
            // An amount of at least 20000 counts as valid: 20000 gives true, 19999 gives false.
            if (amount >= 20000L) {
                // get(0) expects any published list to have at least one entry; a null entry also
                // falls back to true.
                if (value == null || (phoneState = value.get(0)) == null) {
                    phoneState = Boolean.TRUE;
                }
                validationList.add(phoneState);
                amountState = Boolean.TRUE;
            } else {
                if (value == null || (phoneState = value.get(0)) == null) {
                    phoneState = Boolean.TRUE;
                }
                validationList.add(phoneState);
                amountState = Boolean.FALSE;
            }
            validationList.add(amountState);
        } else {
            // Checked means no limit, so the amount entry is true whatever the field held before.
            RadioSettingsBinding radioSettingsBinding3 = fragment.binding;
            if (radioSettingsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Shows the unlimited label from resources in place of a number.
            radioSettingsBinding3.firstInput.setText(R.string.unlimit);
            validationState = this.fragment.validationState;
            validationList = new ArrayList<>();
            ArrayList<Boolean> value = this.fragment.validationState.getValue();
            Boolean phoneState;
            if (value == null || (phoneState = value.get(0)) == null) {
                phoneState = Boolean.TRUE;
            }
            validationList.add(phoneState);
            validationList.add(Boolean.TRUE);
        }
        // Widget state is applied in a second branch on the same flag, after the validation list
        // is built but before it is published.
        if (isChecked) {
            RadioSettingsBinding radioSettingsBinding4 = fragment.binding;
            if (radioSettingsBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Half alpha marks these controls as inactive, while the calls below also make them
            // unclickable and disabled.
            radioSettingsBinding4.firstInput.setAlpha(0.5f);
            RadioSettingsBinding radioSettingsBinding5 = fragment.binding;
            if (radioSettingsBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding5.radioGroup.setAlpha(0.5f);
            RadioSettingsBinding radioSettingsBinding6 = fragment.binding;
            if (radioSettingsBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding6.firstInput.setClickable(false);
            RadioSettingsBinding radioSettingsBinding7 = fragment.binding;
            if (radioSettingsBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding7.secondRadio.setClickable(false);
            RadioSettingsBinding radioSettingsBinding8 = fragment.binding;
            if (radioSettingsBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding8.secondRadio.setEnabled(false);
            RadioSettingsBinding radioSettingsBinding9 = fragment.binding;
            if (radioSettingsBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding9.firstRadio.setEnabled(false);
            RadioSettingsBinding radioSettingsBinding10 = fragment.binding;
            if (radioSettingsBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding10.firstRadio.setClickable(false);
            RadioSettingsBinding radioSettingsBinding11 = fragment.binding;
            if (radioSettingsBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding11.firstInput.setEnabled(false);
            RadioSettingsBinding radioSettingsBinding12 = fragment.binding;
            if (radioSettingsBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding12.radioGroup.setEnabled(false);
            RadioSettingsBinding radioSettingsBinding13 = fragment.binding;
            if (radioSettingsBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding13.radioGroup.setClickable(false);
            RadioSettingsBinding radioSettingsBinding14 = fragment.binding;
            if (radioSettingsBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Passes id 0 to the radio group, replacing whichever option was checked.
            radioSettingsBinding14.radioGroup.check(0);
        } else {
            RadioSettingsBinding radioSettingsBinding15 = fragment.binding;
            if (radioSettingsBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Restores full opacity, clickability and enabled state for every control greyed out
            // in the checked branch.
            radioSettingsBinding15.firstInput.setAlpha(1.0f);
            RadioSettingsBinding radioSettingsBinding16 = fragment.binding;
            if (radioSettingsBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding16.radioGroup.setAlpha(1.0f);
            RadioSettingsBinding radioSettingsBinding17 = fragment.binding;
            if (radioSettingsBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding17.firstInput.setClickable(true);
            RadioSettingsBinding radioSettingsBinding18 = fragment.binding;
            if (radioSettingsBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding18.secondRadio.setClickable(true);
            RadioSettingsBinding radioSettingsBinding19 = fragment.binding;
            if (radioSettingsBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding19.secondRadio.setEnabled(true);
            RadioSettingsBinding radioSettingsBinding20 = fragment.binding;
            if (radioSettingsBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding20.firstRadio.setClickable(true);
            RadioSettingsBinding radioSettingsBinding21 = fragment.binding;
            if (radioSettingsBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding21.firstRadio.setEnabled(true);
            RadioSettingsBinding radioSettingsBinding22 = fragment.binding;
            if (radioSettingsBinding22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding22.firstInput.setEnabled(true);
            RadioSettingsBinding radioSettingsBinding23 = fragment.binding;
            if (radioSettingsBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding23.radioGroup.setEnabled(true);
            RadioSettingsBinding radioSettingsBinding24 = fragment.binding;
            if (radioSettingsBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            radioSettingsBinding24.radioGroup.setClickable(true);
            RadioSettingsBinding radioSettingsBinding25 = fragment.binding;
            if (radioSettingsBinding25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Selects the once option as the repeat choice whenever a limit is set again.
            radioSettingsBinding25.radioGroup.check(R.id.radio_once);
        }
        // Single publish point for both branches, reached only after all widget changes are done.
        validationState.setValue(validationList);
    }
}
