/*
 * Shows a bottom sheet with a title, a subtitle and one action button. onCreateView requires five
 * child views of the inflated layout and wraps the root and four of them in a LoadingStateBinding.
 * onViewCreated relies on that binding and attaches a ViewClickHandler, built with this sheet, to
 * its actionView.
 */
package app.ui.sheets;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BaseTipBottomSheetFragment;
import app.callbacks.ViewClickHandler;
import app.ui.binding.LoadingStateBinding;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBindings;


public final class NotSupportedGeozoneDialog extends BaseTipBottomSheetFragment {
    /**
     * Assigned only when every lookup succeeds. onViewCreated assumes it is set.
     */
    public LoadingStateBinding binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        String missingId;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated with no parent and returned as the sheet's content. Its root must
        // be a ConstraintLayout for the cast below.
        View view = inflater.inflate(R.layout.not_supported_geozone, null, false);

        // i through i5 each hold the ID of one lookup, so the matching else branch can name it.
        // For example, if actionView, icon and btnBottomContainer are found but tvTitle is not,
        // the exception names R.id.tvTitle through i4.
        int i = R.id.enterPickupLocation;

        AppCompatButton actionView = ViewBindings.findChildViewById(view, R.id.enterPickupLocation);
        if (actionView != null) {
            int i2 = R.id.imageView3;
            ImageView icon = ViewBindings.findChildViewById(view, R.id.imageView3);
            if (icon != null) {
                int i3 = R.id.linearLayout5;
                LinearLayout btnBottomContainer = ViewBindings.findChildViewById(view, R.id.linearLayout5);
                if (btnBottomContainer != null) {
                    int i4 = R.id.tvTitle;
                    TextView title = ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (title != null) {
                        int i5 = R.id.tvTitle2;
                        TextView subTitle = ViewBindings.findChildViewById(view, R.id.tvTitle2);

                        if (subTitle != null) {
                            ConstraintLayout asConstraintLayout = (ConstraintLayout) view;
                            binding = new LoadingStateBinding(asConstraintLayout, actionView, btnBottomContainer, title, subTitle);
                            Intrinsics.checkNotNullExpressionValue(asConstraintLayout, "binding.root");
                            return asConstraintLayout;
                        }
                        missingId = view.getResources().getResourceName(i5);
                    } else {
                        missingId = view.getResources().getResourceName(i4);
                    }
                } else {
                    missingId = view.getResources().getResourceName(i3);
                }
            } else {
                missingId = view.getResources().getResourceName(i2);
            }
        } else {
            missingId = view.getResources().getResourceName(i);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The handler receives this sheet and the first argument, 4.
        binding.actionView.setOnClickListener(new ViewClickHandler(4, this));
    }
}
