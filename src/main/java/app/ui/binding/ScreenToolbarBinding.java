package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.binding.OverlayListBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps content, header and title from either of two layouts. The fields are typed Object or View
 * so both constructors can fill them.
 */
public final class ScreenToolbarBinding implements ViewBinding {
    public final Object content;

    public final Object headerText;

    public final View titleText;

    /** The header, under the name the card dialog reads it by. */
    public final Object title;

    private final View root;

    /**
     * The coordinatorLayout and relativeLayout arguments are not stored.
     */
    public ScreenToolbarBinding(
        ConstraintLayout content,
        OverlayListBinding headerText,
        ConstraintLayout titleText,
        CoordinatorLayout coordinatorLayout,
        RelativeLayout relativeLayout) {
        this.root = content;
        this.content = content;
        this.headerText = headerText;
        this.titleText = titleText;
        this.title = headerText;
    }

    /**
     * toolbar is accepted but not kept.
     */
    public ScreenToolbarBinding(
        CoordinatorLayout rootView,
        LogEntryBinding content,
        TextView headerText,
        MaterialToolbar toolbar,
        TextView titleText) {
        this.root = rootView;
        this.content = content;
        this.headerText = headerText;
        this.titleText = titleText;
        this.title = headerText;
    }

    /** The first form's root is its content layout; the second form's is its rootView. */
    @Override
    public View getRoot() {
        return root;
    }
}
