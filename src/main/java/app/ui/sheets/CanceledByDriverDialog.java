/*
 * Shows a bottom sheet whose title and visible buttons depend on the isDriverCancelled argument.
 * onCreateView inflates the layout. onViewCreated then binds six child views, picks the title and
 * which button group is shown, and attaches three click listeners. The listeners and onCancel
 * forward to nullable Function0 callbacks that the host sets on the public fields, so an unset
 * callback makes its event do nothing.
 */
package app.ui.sheets;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ButtonPanelBinding;
import app.callbacks.BaseTipBottomSheetFragment;

import com.zenvinia.mytaxi.R;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;


public final class CanceledByDriverDialog extends BaseTipBottomSheetFragment {
    /**
     * Null until onViewCreated finds all six views. It is assigned once there and read right away
     * to set visibility and attach listeners.
     */
    @Nullable
    public ButtonPanelBinding binding;
    /**
     * The one-argument constructor sets this, but onViewCreated overwrites it from the arguments
     * bundle, so the stored argument decides the mode.
     */
    public boolean isDriverCancelled;

    /**
     * The listeners read these fields at click time, not when they are attached, so the host may
     * assign or replace a callback after the view exists. A null field means that click or cancel
     * does nothing.
     */
    public Function0<Unit> onPrimaryAction;
    public Function0<Unit> onSecondaryAction;
    public Function0<Unit> onTertiaryAction;
    public Function0<Unit> onDismissAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it to the container, because the fragment adds
        // the returned view itself.
        return inflater.inflate(R.layout.canceled_by_driver, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireArguments throws if no arguments were set. That is the case after the no-argument
        // constructor unless arguments are supplied some other way.
        isDriverCancelled = requireArguments().getBoolean("isDriverCancelled");

        // missingId always holds the ID about to be looked up. When a lookup returns null, control
        // falls through to the throw, which names that view: with a missing btnNo, missingId is
        // still R.id.btnNo.
        int missingId = R.id.body;
        TextView titleText = ViewBindings.findChildViewById(view, R.id.body);
        if (titleText != null) {
            missingId = R.id.btnBack;
            AppCompatButton btnBack = ViewBindings.findChildViewById(view, R.id.btnBack);
            if (btnBack != null) {
                missingId = R.id.btnNo;
                AppCompatButton btnNo = ViewBindings.findChildViewById(view, R.id.btnNo);
                if (btnNo != null) {
                    missingId = R.id.btnYes;
                    AppCompatButton btnYes = ViewBindings.findChildViewById(view, R.id.btnYes);
                    if (btnYes != null) {
                        missingId = R.id.container_back_button;
                        LinearLayout backButtonContainer = ViewBindings.findChildViewById(view, R.id.container_back_button);
                        if (backButtonContainer != null) {
                            missingId = R.id.container_yes_no;
                            LinearLayout yesNoContainer = ViewBindings.findChildViewById(view, R.id.container_yes_no);
                            if (yesNoContainer != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ButtonPanelBinding(titleText, btnBack, btnNo, btnYes, backButtonContainer, yesNoContainer);

                                // The two modes are exclusive. Driver-cancelled shows the
                                // back-button container and hides buttonRow; otherwise the
                                // container is hidden and buttonRow is shown. Each mode sets its
                                // own title string.
                                if (isDriverCancelled) {
                                    backButtonContainer.setVisibility(View.VISIBLE);
                                    if (binding != null && binding.buttonRow != null) {
                                        binding.buttonRow.setVisibility(View.GONE);
                                    }
                                    if (binding != null && binding.titleText != null) {
                                        binding.titleText.setText(getString(R.string.order_canceled_by_driver));
                                    }
                                } else {
                                    backButtonContainer.setVisibility(View.GONE);
                                    if (binding != null && binding.buttonRow != null) {
                                        binding.buttonRow.setVisibility(View.VISIBLE);
                                    }
                                    if (binding != null && binding.titleText != null) {
                                        binding.titleText.setText(getString(R.string.driver_cancelled_retry_message));
                                    }
                                }

                                // Each listener keeps this sheet and looks up its callback only on
                                // click: thirdButton runs onPrimaryAction, secondButton
                                // onSecondaryAction and firstButton onTertiaryAction.
                                if (binding != null && binding.thirdButton != null) {
                                    binding.thirdButton.setOnClickListener(new PrimaryClickListener(binding.thirdButton, this));
                                }

                                if (binding != null && binding.secondButton != null) {
                                    binding.secondButton.setOnClickListener(new SecondaryClickListener(binding.secondButton, this));
                                }

                                if (binding != null && binding.firstButton != null) {
                                    binding.firstButton.setOnClickListener(new TertiaryClickListener(binding.firstButton, this));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // onCancel runs when the sheet is cancelled, for example by a back press or a tap outside.
        // It does not run on a direct dismiss() call, so onDismissAction does not fire for
        // programmatic closes.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Function0<Unit> action = onDismissAction;
        if (action != null) {
            action.invoke();
        }
    }

    /**
     * The three listener classes differ only in which callback field of the dialog they read in
     * onClick.
     */
    public static final class PrimaryClickListener implements View.OnClickListener {
        public final View button;
        public final CanceledByDriverDialog dialog;

        public PrimaryClickListener(AppCompatButton button, CanceledByDriverDialog dialog) {
            this.button = button;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            Function0<Unit> action = dialog.onPrimaryAction;
            if (action != null) {
                action.invoke();
            }
        }
    }

    public static final class SecondaryClickListener implements View.OnClickListener {
        public final View button;
        public final CanceledByDriverDialog dialog;

        public SecondaryClickListener(AppCompatButton button, CanceledByDriverDialog dialog) {
            this.button = button;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            Function0<Unit> action = dialog.onSecondaryAction;
            if (action != null) {
                action.invoke();
            }
        }
    }

    public static final class TertiaryClickListener implements View.OnClickListener {
        public final View button;
        public final CanceledByDriverDialog dialog;

        public TertiaryClickListener(AppCompatButton button, CanceledByDriverDialog dialog) {
            this.button = button;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            Function0<Unit> action = dialog.onTertiaryAction;
            if (action != null) {
                action.invoke();
            }
        }
    }

    /**
     * The mode is fixed at construction and kept in the arguments, where onViewCreated reads it
     * back to pick the visible controls and the title, also in the sheet that the system recreates
     * (after a rotation) through the no-argument constructor. The callbacks are not kept: the host
     * assigns them again.
     */
    public CanceledByDriverDialog(boolean isDriverCancelled) {
        this.isDriverCancelled = isDriverCancelled;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isDriverCancelled", isDriverCancelled);
        setArguments(arguments);
    }

    /**
     * isDriverCancelled stays false here, but onViewCreated takes the mode from the arguments
     * regardless.
     */
    public CanceledByDriverDialog() {
    }
}
