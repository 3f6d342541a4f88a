/*
 * Binds the payme warning dialog, which shows a message, a logo and an OK button, across several
 * layouts told apart by variant. inflate builds variant 2 from the payme_warning_dialog layout. It
 * checks the three children in turn and names the first missing one in the thrown exception. The
 * other constructors set variant 1, 4 or a caller-chosen number and put different views in the
 * same four fields. getRoot reads the root from a different field per variant, so the rootView
 * field alone does not identify the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

public final class PaymeWarningDialogBinding implements ViewBinding {
    /** Which of the merged layouts this instance binds. */
    public final int variant;

    public final View errorMessage;

    public final View warningLogo;

    public final TextView btnPayMeWarningOk;

    public final View rootView;

    /**
     * If the variant passed is 1, 2 or 4, getRoot casts errorMessage to ConstraintLayout, rootView
     * to LinearLayout or warningLogo to ConstraintLayout respectively. Those fields must then hold
     * views of those types.
     */
    public PaymeWarningDialogBinding(
        ViewGroup errorMessage,
        View warningLogo,
        TextView btnPayMeWarningOk,
        View rootView,
        int variant) {
        this.variant = variant;
        this.errorMessage = errorMessage;
        this.warningLogo = warningLogo;
        this.btnPayMeWarningOk = btnPayMeWarningOk;
        this.rootView = rootView;
    }

    public PaymeWarningDialogBinding(
        LinearLayout rootView,
        TextView btnPayMeWarningOk,
        TextView errorMessage,
        ImageView warningLogo) {
        this.variant = 2;
        this.rootView = rootView;
        this.btnPayMeWarningOk = btnPayMeWarningOk;
        this.errorMessage = errorMessage;
        this.warningLogo = warningLogo;
    }

    /**
     * Variant 4: the ConstraintLayout arrives in warningLogo, which getRoot returns, while
     * rootView holds a FrameLayout.
     */
    public PaymeWarningDialogBinding(
        ConstraintLayout warningLogo,
        FrameLayout errorMessage,
        FrameLayout rootView,
        TextView btnPayMeWarningOk) {
        this.variant = 4;
        this.warningLogo = warningLogo;
        this.errorMessage = errorMessage;
        this.rootView = rootView;
        this.btnPayMeWarningOk = btnPayMeWarningOk;
    }

    /**
     * Variant 1: errorMessage holds the ConstraintLayout root, and rootView holds an ImageView
     * rather than the root.
     */
    public PaymeWarningDialogBinding(
        ConstraintLayout errorMessage,
        ImageView warningLogo,
        ImageView rootView,
        TextView btnPayMeWarningOk) {
        this.variant = 1;
        this.errorMessage = errorMessage;
        this.warningLogo = warningLogo;
        this.rootView = rootView;
        this.btnPayMeWarningOk = btnPayMeWarningOk;
    }

    /**
     * Variant 1 returns errorMessage, variant 2 (inflate) the LinearLayout rootView and variant 4
     * warningLogo. Every other variant falls back to errorMessage, the root its caller passed.
     */
    public final View getRoot() {
        switch (variant) {
            case 1:
                return (ConstraintLayout) errorMessage;
            case 2:
                return (LinearLayout) rootView;
            case 4:
                return (ConstraintLayout) warningLogo;
            default:
                return errorMessage;
        }
    }

    public static PaymeWarningDialogBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent) {
        View view;
        // Inflated without attaching, so the caller decides when the dialog content joins a
        // hierarchy; parent only supplies layout params.
        view = inflater.inflate(R.layout.payme_warning_dialog, parent, false);

        int id;
        id = R.id.btnPayMeWarningOk;
        // findChildViewById searches the children of view. Each lookup runs only after the
        // previous one succeeded, and id is set before it so the exception names the view that
        // failed.
        TextView btnPayMeWarningOk = (TextView) ViewBindings.findChildViewById(view, R.id.btnPayMeWarningOk);
        if (btnPayMeWarningOk != null) {
            id = R.id.errorMessage;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(view, R.id.errorMessage);
            if (errorMessage != null) {
                id = R.id.warningLogo;
                ImageView warningLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.warningLogo);
                if (warningLogo != null) {
                    // The layout's root must be a LinearLayout for this cast; the constructor
                    // gives the binding variant 2.
                    return new PaymeWarningDialogBinding((LinearLayout) view, btnPayMeWarningOk, errorMessage, warningLogo);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
