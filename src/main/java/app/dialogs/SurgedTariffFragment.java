/*
 * Shows a bottom-sheet prompt with a formatted price and two buttons. onCreateView inflates the
 * layout, checks that every required child exists and stores the resulting binding. onViewCreated,
 * which the fragment lifecycle runs afterwards, reads that binding to fill in the price text and
 * attach click handlers to both buttons. The price field has to be assigned before the view is
 * created, because it is formatted in onViewCreated.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DialogButtonsBinding;
import app.callbacks.ClickDispatcher2;
import app.callbacks.BaseTipBottomSheetFragment;
import app.callbacks.ViewClickDispatcher;

import com.zenvinia.mytaxi.R;

import java.text.DecimalFormat;

import kotlin.text.StringsKt;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class SurgedTariffFragment extends BaseTipBottomSheetFragment {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_VALUE;
    
    /**
     * Set only in onCreateView. Every read in onViewCreated throws an uninitialized-property
     * exception if it is still null.
     */
    public DialogButtonsBinding binding;
    /**
     * Amount shown in the dialog. It is formatted in onViewCreated, so a caller must set it before
     * the view is created.
     */
    public Integer price;
    
    public kotlin.jvm.functions.Function0<kotlin.Unit> onPositiveClick;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onNegativeClick;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DialogButtonsBinding dialogButtonsBinding;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent and without attaching, so the root returned at the end is the
        // view the fragment hosts.
        View view = layoutInflater.inflate(R.layout.tariff_price_surged, (ViewGroup) null, false);
        // i holds the ID currently being checked, so the exception below names the first view that
        // was not found. imageView5 and textView12 are only checked for presence and are not kept
        // in the binding.
        int i = R.id.imageView5;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.imageView5)) != null) {
            i = R.id.negative;
            AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.negative);
            if (negativeButton != null) {
                i = R.id.positive;
                AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.positive);
                if (positiveButton != null) {
                    i = R.id.textView11;
                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.textView11);
                    if (textView11 != null) {
                        i = R.id.textView12;
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.textView12)) != null) {
                            i = R.id.textViewPrice;
                            TextView textViewPrice = (TextView) ViewBindings.findChildViewById(view, R.id.textViewPrice);
                            if (textViewPrice != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                dialogButtonsBinding = new DialogButtonsBinding(constraintLayout, negativeButton, positiveButton, textView11, textViewPrice);
                                this.binding = dialogButtonsBinding;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the ID stored
        // in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Integer num = this.price;
        // Groups digits by thousands, so 12500 becomes 12,500 in a locale that groups with commas.
        // The result fills the placeholder of the cost_in_som string.
        String format = new DecimalFormat("#,###").format(num);
        String str = (char) 43 + requireContext().getString(R.string.cost_in_som, format);
        DialogButtonsBinding textBinding = this.binding;
        if (textBinding != null) {
            ((TextView) textBinding.priceText).setText(StringsKt.replace(str, "\u00a0", ",", false));
            DialogButtonsBinding negativeBinding = this.binding;
            if (negativeBinding != null) {
                ((AppCompatButton) negativeBinding.negativeButton).setOnClickListener(new ViewClickDispatcher(2, this));
                DialogButtonsBinding positiveBinding = this.binding;
                if (positiveBinding != null) {
                    ((AppCompatButton) positiveBinding.positiveButton).setOnClickListener(new ClickDispatcher2(1, this));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
