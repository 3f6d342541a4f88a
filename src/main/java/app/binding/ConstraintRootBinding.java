/*
 * Keeps a ConstraintLayout root with two image views and two text views, plus a kind chosen by the
 * caller. getRoot returns the same root whatever kind holds, so kind only matters to code that
 * reads the field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ImageView badge;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * kind is stored exactly as given, with no range check.
     */
    public ConstraintRootBinding(ConstraintLayout root, ImageView icon, ImageView badge, TextView titleView, TextView subtitleView, int kind) {
        this.kind = kind;
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final ConstraintLayout getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
