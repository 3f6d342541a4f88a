/*
 * Shows a bottom sheet with two buttons and a title text, which the host can replace through
 * message before the view is created. onCreateView requires three child views and wraps them in a
 * PromocodeItemBinding. onViewCreated then sets the text and attaches two click dispatchers built
 * with this sheet.
 */
package app.ui.sheets;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.PromocodeItemBinding;
import app.callbacks.BaseTipBottomSheetFragment;
import app.callbacks.ClickDispatcher2;
import app.callbacks.ViewClickDispatcher;
import app.util3.ClickCallback;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBindings;


public final class NoAvailableCarsDialog extends BaseTipBottomSheetFragment {

    /**
     * Read once, in onViewCreated. If it is null, the text from the layout stays, and a value set
     * later is not shown.
     */
    public String message;
    public PromocodeItemBinding binding;

    public static final int DEFAULT_ARG = 0;
    public ClickCallback onYesClick;
    public ClickCallback onNoClick;

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.no_available_cars, null, false);
        String missingId;

        // Each failed lookup has its own branch that names its ID. For example, if btnNo and
        // btnYes are found but tvTitle is missing, the exception resolves i2, which is
        // R.id.tvTitle.
        AppCompatButton btnNo = ViewBindings.findChildViewById(view, R.id.btnNo);
        if (btnNo != null) {
            int i = R.id.btnYes;
            AppCompatButton btnYes = ViewBindings.findChildViewById(view, R.id.btnYes);

            if (btnYes != null) {
                int i2 = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (tvTitle != null) {
                    binding = new PromocodeItemBinding((ConstraintLayout) view, btnNo, btnYes, tvTitle, 2);
                    ConstraintLayout asConstraintLayout = binding.getConstraintRoot();
                    Intrinsics.checkNotNullExpressionValue(asConstraintLayout, "binding.root");
                    return asConstraintLayout;
                }
                missingId = view.getResources().getResourceName(i2);
            } else {
                missingId = view.getResources().getResourceName(i);
            }
        } else {
            missingId = view.getResources().getResourceName(R.id.btnNo);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (message != null) {
            ((TextView) binding.textActive).setText(message);
        }
        // Both dispatchers receive this sheet and the same first argument, 3.
        binding.promocodeTitle.setOnClickListener(new ClickDispatcher2(3, this));
        binding.expirationDate.setOnClickListener(new ViewClickDispatcher(3, this));
    }
}
