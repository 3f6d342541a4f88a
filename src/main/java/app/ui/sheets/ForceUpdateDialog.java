/*
 * Shows an update bottom sheet in a forced or optional form, chosen by the getIsForceUpdate
 * argument. onCreateView inflates the layout, requires seven child views and builds an OtpBinding
 * from them. onViewCreated depends on that binding. It reads the flag and a URL string from the
 * arguments, sets which controls are visible and attaches click handlers that receive the URL.
 */
package app.ui.sheets;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.OtpBinding;
import app.callbacks.BaseTipBottomSheetFragment;
import app.order.points.ActionClickListener;
import app.ui.SwitchClickListener;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBindings;


public final class ForceUpdateDialog extends BaseTipBottomSheetFragment {
    public OtpBinding binding;
    /**
     * Starts false. onViewCreated replaces it with true or false from the arguments, or with null
     * when there are no arguments. Null and false both take the optional branch.
     */
    public Boolean isForceUpdate;
    public static final int DEFAULT_ARG = 0;

    public ForceUpdateDialog() {
        this.isForceUpdate = false;
    }

    /**
     * missingId is advanced before each of the seven lookups, so the exception names the first missing
     * view. R.id.UPDATE and R.id.update are separate IDs, and the layout needs both.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated with no parent. Its root is cast to ConstraintLayout below, so the
        // layout's root element must be one.
        View view = inflater.inflate(R.layout.update_bottomsheet, null, false);

        int missingId = R.id.UPDATE;
        AppCompatButton otpView = ViewBindings.findChildViewById(view, R.id.UPDATE);
        if (otpView != null) {
            missingId = R.id.imageView3;
            ImageView brandLogo = ViewBindings.findChildViewById(view, R.id.imageView3);
            if(brandLogo != null) {
                missingId = R.id.linearLayout5;
                LinearLayout layoutContainer = ViewBindings.findChildViewById(view, R.id.linearLayout5);
                if(layoutContainer != null) {
                    missingId = R.id.no_thanks;
                    AppCompatButton otpContainer = ViewBindings.findChildViewById(view, R.id.no_thanks);
                    if(otpContainer != null) {
                        missingId = R.id.tvTitle;
                        TextView titleText = ViewBindings.findChildViewById(view, R.id.tvTitle);
                        if(titleText != null) {
                            missingId = R.id.tvTitle2;
                            TextView textView = ViewBindings.findChildViewById(view, R.id.tvTitle2);
                            if(textView != null) {
                                missingId = R.id.update;
                                AppCompatButton btnMenu = ViewBindings.findChildViewById(view, R.id.update);
                                if(btnMenu != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new OtpBinding(root, otpView, brandLogo, layoutContainer, otpContainer, titleText, btnMenu);
                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        // The value is read under the key getIsForceUpdate with a default of false. A bundle
        // without that key therefore gives false, not null.
        this.isForceUpdate = arguments != null ? Boolean.valueOf(arguments.getBoolean("getIsForceUpdate", false)) : null;


        Bundle arguments2 = getArguments();
        String url;
        if (arguments2 != null) {
            // url is null when there are no arguments or no URL entry. It is passed unchanged to
            // both handlers below.
            url = arguments2.getString("URL");
        } else {
            url = null;
        }

        // Forced mode hides otpView and toolbarView and shows only otpContainer. The else branch
        // reverses all three, so the dismiss handler on toolbarView can only be reached in
        // optional mode.
        if (isForceUpdate != null && Intrinsics.areEqual(this.isForceUpdate, Boolean.TRUE)) {
            binding.otpView.setVisibility(View.GONE);
            binding.toolbarView.setVisibility(View.GONE);

            binding.otpContainer.setVisibility(View.VISIBLE);
        } else {
            binding.otpContainer.setVisibility(View.GONE);
            binding.otpView.setVisibility(View.VISIBLE);

            binding.toolbarView.setVisibility(View.VISIBLE);
        }

        // All three listeners are attached in both modes, including on views that are currently
        // hidden.
        binding.toolbarView.setOnClickListener(v -> dismiss());
        binding.otpView.setOnClickListener(new SwitchClickListener(1, this, url));
        binding.otpContainer.setOnClickListener(new ActionClickListener(1, this, url));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog){
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.areEqual(this.isForceUpdate, Boolean.TRUE);
    }
}
