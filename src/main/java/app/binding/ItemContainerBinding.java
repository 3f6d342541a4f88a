/*
 * Holds a container, an overlay, an icon view and a caption together with a mode number. The
 * general constructor takes any mode from its caller, while the ConstraintLayout form fixes mode
 * at 2. getRoot returns container in either case.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemContainerBinding implements ViewBinding {
    public final int mode;
    public final ViewGroup container;
    public final View overlay;
    public final TextView caption;
    public final View iconView;

    public ItemContainerBinding(ViewGroup container, View overlay, TextView caption, View iconView, int mode) {
        this.mode = mode;
        this.container = container;
        this.overlay = overlay;
        this.caption = caption;
        this.iconView = iconView;
    }

    /**
     * iconView comes second in this form, but last in the general form, so arguments cannot be
     * moved between the two signatures.
     */
    public ItemContainerBinding(ConstraintLayout container, ImageView iconView, RelativeLayout overlay, TextView caption) {
        this.mode = 2;
        this.container = container;
        this.iconView = iconView;
        this.overlay = overlay;
        this.caption = caption;
    }

    @Override
    public ViewGroup getRoot() {
        return container;
    }
}
