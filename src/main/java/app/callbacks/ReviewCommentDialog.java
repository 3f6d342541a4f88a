/*
 * Bottom sheet with a single text field for a review comment, which publishes the typed text
 * through resultText when the done view is clicked. onCreateView must run first to build the
 * binding that onViewCreated uses to wire focus, the done and back clicks and a key listener.
 * Leaving by the back icon or the Back key closes the sheet without publishing, so observers of
 * resultText only hear from the done path.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvinia.mytaxi.R;

import app.binding.ItemContainerBinding;

public final class ReviewCommentDialog extends BaseTipBottomSheetFragment {
    public static final int defaultFlag;
    public ItemContainerBinding binding;
    /**
     * Holds the last text submitted with done, possibly empty; setValue means it is written on the
     * main thread.
     */
    public final androidx.lifecycle.MutableLiveData<String> resultText = new androidx.lifecycle.MutableLiveData<>();

    static {
        defaultFlag = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent because the fragment returns the root for the framework to
        // attach.
        View inflate = layoutInflater.inflate(R.layout.review_comment_dialog, null, false);
        // missingId is moved to each id before its lookup, so the exception below names the first
        // view that was not found.
        int missingId = R.id.buttonDone;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
        if (linearLayout != null) {
            missingId = R.id.client_review_comment;
            EditText edit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
            if (edit != null) {
                missingId = R.id.imageViewArrowBack;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                if (imageView != null) {
                    this.binding = new ItemContainerBinding((LinearLayout) inflate, linearLayout, edit, imageView, 0);
                    LinearLayout root = (LinearLayout) inflate;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // Reached when any of the three required views is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Besides the immediate requestFocus below, the field gets a second focus request 600 ms
        // later through requestFocusWhenWindowFocused.
        new Handler(Looper.getMainLooper()).postDelayed(() -> requestFocusWhenWindowFocused(binding.caption), 600);
        ItemContainerBinding bindingForInput = this.binding;
        if (bindingForInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        bindingForInput.caption.requestFocus();
        ItemContainerBinding bindingForDone = this.binding;
        if (bindingForDone == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The text is read at click time and published before the keyboard is hidden and the sheet
        // closes.
        bindingForDone.overlay.setOnClickListener(v -> { resultText.setValue(binding.caption.getText().toString()); hideKeyboard(); dismiss(); });
        // When getDialog() is null, no key listener is installed and back presses get the default handling.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogBackKeyListener(this));
        }
        ItemContainerBinding bindingForBack = this.binding;
        if (bindingForBack != null) {
            // The back icon uses ViewClickDispatcher kind 0, which hides the keyboard and
            // dismisses without touching resultText.
            bindingForBack.iconView.setOnClickListener(new ViewClickDispatcher(0, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate because DialogFragment applies the style when it creates its dialog
        // later.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }
}
