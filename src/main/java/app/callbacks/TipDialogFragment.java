/*
 * Shows a rounded bottom-sheet dialog where the user types a tip amount and sees a status icon and
 * message that change as the text changes. onCreate sets the style, onCreateDialog installs a show
 * listener, and onCreateView fills binding. onViewCreated relies on binding to defer focusing the
 * input and to attach two click handlers and a text watcher. On each edit the watcher calls either
 * showPaymentError or showTipMessage. Both write the same icon, colour and text, so the latest
 * call decides what is shown, and closing the dialog hides the keyboard.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenvinia.mytaxi.R;
import app.ui.binding.FormScreenBinding;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class TipDialogFragment extends BaseTipBottomSheetFragment {

    /**
     * Null until onCreateView finds every required view; each later method reads it without a
     * check.
     */
    public FormScreenBinding binding;
    public final MutableLiveData<Integer> tipAmount = new MutableLiveData<>();

    public static final int defaultIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and attachToRoot false; the dialog fragment places the returned
        // root.
        View inflate = inflater.inflate(R.layout.tip_dialog, null, false);
        // missingId always holds the id being looked up, so the exception at the end names the first
        // view that was not found.
        int missingId = R.id.buttonDone;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.buttonDone);
        if (linearLayout != null) {
            missingId = R.id.etTip;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.etTip);
            if (editText != null) {
                missingId = R.id.imageViewArrowBack;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageViewArrowBack);
                if (imageView != null) {
                    // The root itself must be a LinearLayout. It is passed to FormScreenBinding
                    // twice, in the first and fifth positions.
                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                    missingId = R.id.tip_error_icon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.tip_error_icon);
                    if (imageView2 != null) {
                        missingId = R.id.tip_error_message;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tip_error_message);
                        if (textView != null) {
                            missingId = R.id.tipScroll;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.tipScroll);
                            if (nestedScrollView != null) {
                                missingId = R.id.tipWarning;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tipWarning);
                                if (linearLayout3 != null) {
                                    this.binding = new FormScreenBinding(linearLayout2, linearLayout, editText, imageView, linearLayout2, imageView2, textView, nestedScrollView);
                                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.root");
                                    return linearLayout2;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The cast needs the base class to create a BottomSheetDialog. The same instance goes to
        // DialogShowListener with kind 0, which runs when the dialog is shown.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
       dialog.setOnShowListener(new DialogShowListener(dialog,0));
        return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applied in onCreate so that the style is set before onCreateDialog builds the dialog.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.RoundedBaseTipBottomSheetDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Focus is requested on the main thread after a 600 ms delay. The lambda reads binding
        // when it runs, not when it is posted.
        new Handler(Looper.getMainLooper()).postDelayed(() -> requestFocusWhenWindowFocused(binding.input), 600L);
        // rowView clicks go to a ViewClickHandler of kind 1 that receives this fragment.
        binding.rowView.setOnClickListener(new ViewClickHandler(1, this));
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit. Traces: empty text or "50" has three characters or fewer
                // and goes to showPaymentError. "1500" lies between 1000 and 100001, so it also
                // goes to showPaymentError. "200000" is above 100001 and shows the max message.
                // "0999" has four characters but parses to 999, so the error message is shown
                // through showTipMessage.
                if (editable != null) {
                    TipDialogFragment tipDialog = TipDialogFragment.this;
                    // Amounts with more than three digits are checked against the allowed range.
                    if (editable.length() > 3) {
                        int amount = Integer.parseInt(editable.toString());
                        if (amount >= 1000) {
                            if (amount > 100001) {
                                String maxMessage = tipDialog.getString(R.string.tip_payment_max_message);
                                Intrinsics.checkNotNullExpressionValue(maxMessage, "getString(R.string.tip_payment_max_message)");
                                tipDialog.showTipMessage(maxMessage);
                                return;
                            }
                            tipDialog.showPaymentError();
                            return;
                        }
                        String errorMessage = tipDialog.getString(R.string.tip_payment_error_message);
                        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.tip_payment_error_message)");
                        tipDialog.showTipMessage(errorMessage);
                        return;
                    }
                    tipDialog.showPaymentError();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // icon clicks go to a ClickDispatcher of kind 1 that receives this fragment.
        binding.icon.setOnClickListener(new ClickDispatcher(1, this));
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // super.onDismiss runs first, and then the keyboard is hidden.
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        hideKeyboard();
    }

    /**
     * The text here is always tip_payment_error_message. The same string can also appear through
     * showTipMessage for four-digit input below 1000, but with the active icon and cyan colour.
     */
    public final void showPaymentError() {
        ((ImageView) binding.divider).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tip_error));
        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(),R.color.paid_service_color));
        binding.titleText.setText(getString(R.string.tip_payment_error_message));
    }

    /**
     * Shows any message passed in; the watcher passes either the max message or the error message.
     */
    public final void showTipMessage(String str) {
        ((ImageView) binding.divider).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tip_error_active));
        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(),R.color.cyan));
        binding.titleText.setText(str);
    }
}
