/*
 * Binds a retry control. bind finds the btnAgain child as a FrameLayout inside a LinearLayout root
 * and records variant 2. Direct construction accepts any variant. When the variant is 1, getRoot
 * returns retryButton instead of rootView, so retryButton must then be a LinearLayout itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

public final class RetryButtonBinding implements ViewBinding {
    /** Which of the merged layouts this instance binds. */
    public final int variant;

    /**
     * The root view of this layout.
     */
    public final View rootView;

    public final View retryButton;

    public RetryButtonBinding(
        View rootView,
        View retryButton,
        int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    public final LinearLayout getRoot() {
        switch (variant) {
            case 1:
                return (LinearLayout) retryButton;
            default:
                return (LinearLayout) rootView;
        }
    }

    public static RetryButtonBinding bind(View rootView) {

        FrameLayout retryButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.btnAgain);
        // Fails at once with the missing view's resource name rather than returning a binding
        // whose button is null.
        if (retryButton == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.btnAgain);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new RetryButtonBinding(((LinearLayout) rootView), retryButton, 2);
    }
}
