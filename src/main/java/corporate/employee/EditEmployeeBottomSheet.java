/*
 * A bottom sheet for editing one employee's limit: an amount field, a once/monthly choice, an
 * unlimited switch and a submit button. onCreateView inflates the layout, checks that each
 * required child view exists and stores the binding. onViewCreated then reads the EmployeeInfo
 * from the "employee" argument and prefills the inputs from its repeatability. Listeners are
 * attached around that prefill in a set order. setInputsLocked and updateSubmitButton both act on
 * the shared binding, so they only work after onCreateView has run.
 */
package corporate.employee;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvinia.mytaxi.R;

import listeners.EmployeeUpdateCallback;
import uz.mytaxi.core.util.view.ViewKt;
import corporate.employee.FragmentEditEmoloyeeBottomSheetBinding;
import app.callbacks.ClickDispatcher;
import app.callbacks.ViewClickHandler;
import app.tracking.EventTracker;

import uz.mytaxi.feature.corporate.data.models.EmployeeInfo;

public final class EditEmployeeBottomSheet extends BottomSheetDialogFragment {
    /**
     * Assigned only in onCreateView; every other method dereferences it without a null check.
     */
    public FragmentEditEmoloyeeBottomSheetBinding binding;
    public EventTracker sheetController;
    /**
     * Null when the "employee" argument is missing or is not an EmployeeInfo; then the switch
     * starts unchecked and nothing is prefilled.
     */
    public EmployeeInfo employeeInfo;
    /**
     * Mirrors the submit button's look: true only after updateSubmitButton(true), false after
     * updateSubmitButton(false).
     */
    public boolean isReady = false;
    /** Given the new limit when the user confirms (set by the employee info sheet). */
    public EmployeeUpdateCallback onUpdateListener;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Locking dims the amount field and the radio group to half opacity and disables both radio
     * buttons. Unlocking restores full opacity, re-enables them and always selects radio_once, so
     * an earlier monthly choice is not kept.
     */
    public final void setInputsLocked(boolean locked) {
        if (!locked) {
            binding.edtAmount.setAlpha(1.0f);
            binding.rgRepeatability.setAlpha(1.0f);
            binding.edtAmount.setClickable(true);
            binding.radioOnce.setClickable(true);
            binding.radioOnce.setEnabled(true);
            binding.radioMonthly.setClickable(true);
            binding.radioMonthly.setEnabled(true);
            binding.edtAmount.setEnabled(true);
            binding.rgRepeatability.setEnabled(true);
            binding.rgRepeatability.setClickable(true);

            binding.rgRepeatability.check(R.id.radio_once);
        } else {
            binding.edtAmount.setAlpha(0.5f);
            binding.rgRepeatability.setAlpha(0.5f);
            binding.edtAmount.setClickable(false);
            binding.radioOnce.setClickable(false);
            binding.radioOnce.setEnabled(false);
            binding.radioMonthly.setEnabled(false);
            binding.radioMonthly.setClickable(false);
            binding.edtAmount.setEnabled(false);
            binding.rgRepeatability.setEnabled(false);
            binding.rgRepeatability.setClickable(false);
            // Passes DEFAULT_VALUE (0) as the id to check.
            binding.rgRepeatability.check(DEFAULT_VALUE);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSubmitButton(boolean ready) {
        if (ready) {
            binding.btnSumbit.setBackground(requireContext().getDrawable(R.drawable.corp_yellow_button));
            isReady = true;
            binding.tvButton.setText(getString(R.string.ready));
        } else {
            binding.btnSumbit.setBackground(requireContext().getDrawable(R.drawable.employee_edit_text_background));
            isReady = false;
            binding.tvButton.setText(getString(R.string.cancel_corp));

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not applied to a
        // container here.
        View view = inflater.inflate(R.layout.fragment_edit_emoloyee_bottom_sheet, null, false);
        // i always holds the id of the lookup in progress, so if any lookup returns null the
        // exception below names that view. For example, a missing radio_once leaves i at
        // R.id.radio_once.
        int i = R.id.btn_sumbit;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btn_sumbit);
        if (frameLayout != null) {
            i = R.id.edit_limit_switcher;
            SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.edit_limit_switcher);
            if (switchCompat != null) {
                i = R.id.edt_amount;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edt_amount);
                if (editText != null) {
                    i = R.id.img_back;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                    if (appCompatImageView != null) {
                        i = R.id.radio_monthly;
                        RadioButton radioMonthly = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_monthly);
                        if (radioMonthly != null) {
                            i = R.id.radio_once;
                            RadioButton radioOnce = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_once);
                            if (radioOnce != null) {
                                i = R.id.rg_repeatability;
                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rg_repeatability);
                                if (radioGroup != null) {
                                    i = R.id.temp_view;
                                    View tempView = ViewBindings.findChildViewById(view, R.id.temp_view);
                                    if (tempView != null) {

                                        i = R.id.textView4;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textView4);
                                        if (textView4 != null) {
                                            i = R.id.tv_add_employee;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_add_employee);
                                            if (textView != null) {
                                                i = R.id.tv_button;
                                                TextView buttonText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_button);
                                                if (buttonText != null) {

                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    // Reached only when all eleven lookups succeeded, so
                                                    // the binding is created from a complete layout.
                                                    binding = FragmentEditEmoloyeeBottomSheetBinding.bind(root);

                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for a layout missing any required child, using the resource name of the id left
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // From API 33 the typed getParcelable is used. Older versions read an untyped Parcelable
        // and keep it only if it is an EmployeeInfo, so a wrong type gives null, not a
        // ClassCastException.
        if (Build.VERSION.SDK_INT >= 33) {
            Parcelable parcelable = null;
            if (args != null)
                parcelable = args.getParcelable("employee", EmployeeInfo.class);
            employeeInfo = (EmployeeInfo) parcelable;
        } else {
            Parcelable parcelable = args == null ? null : args.getParcelable("employee");
            employeeInfo = parcelable instanceof EmployeeInfo ? (EmployeeInfo) parcelable : null;
        }

        // The amount watcher is attached before the prefill below, so the setText calls in the
        // switch go through it.
        binding.edtAmount.addTextChangedListener(new AmountTextWatcher(this));
        // Set before the switch listener is attached at the end of this method, so this initial
        // state does not trigger RepeatabilitySwitchListener.
        binding.editLimitSwitcher.setChecked(Intrinsics.areEqual(employeeInfo == null ? null : employeeInfo.getRepeatability(), "unlimit"));

        String repeatability = employeeInfo == null ? null : employeeInfo.getRepeatability();
        if (repeatability != null) {
            // Repeatability strings other than these three match no case and leave the inputs
            // unfilled and unlocked.
            switch (repeatability) {
                case "unlimit":
                    updateSubmitButton(false);
                    // An unlimited employee gets locked inputs and the unlimited text in place of
                    // a number.
                    setInputsLocked(true);
                    binding.edtAmount.setText(R.string.unlimit);
                    break;
                case "once":
                    // The radio checks happen before RepeatRadioListener is registered, so
                    // prefilling does not fire it.
                    binding.rgRepeatability.check(R.id.radio_once);
                    binding.edtAmount.setText(String.valueOf(employeeInfo == null ? null : employeeInfo.getAmount()));
                    break;
                case "month":
                    binding.rgRepeatability.check(R.id.radio_monthly);
                    binding.edtAmount.setText(String.valueOf(employeeInfo == null ? null : employeeInfo.getAmount()));
                    break;
            }
        }

        binding.btnSumbit.setOnClickListener(new ViewClickHandler(11, this));
        EditText amountInput = binding.edtAmount;
        ViewKt.showKeyboard(amountInput);
        binding.imgBack.setOnClickListener(new ClickDispatcher(9, this));
        // Runs after the prefill for every repeatability, so the sheet always opens with the
        // button in its not-ready state.
        updateSubmitButton(false);
        binding.editLimitSwitcher.setOnCheckedChangeListener(new RepeatabilitySwitchListener(this));
        binding.rgRepeatability.setOnCheckedChangeListener(new RepeatRadioListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built, which is why it sits in onCreate and not in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }
}
