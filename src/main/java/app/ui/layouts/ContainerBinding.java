/*
 * Holds the root layout, an icon image and a label text for a small layout, plus an int kind fixed
 * at construction.
 */
package app.ui.layouts;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding implements ViewBinding {
    /**
     * kind is read only by getRoot's switch.
     */
    public final int kind;
    public final ImageView iconImage;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;

    // Every kind shares the same root layout.
    public final ConstraintLayout getRoot() {
        // Both branches return rootLayout, so any kind value, including 0, yields the same root.
        switch (this.kind) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * Stores all four arguments as given, with no null checks.
     */
    public ContainerBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, int kind) {
        this.kind = kind;
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.labelText = textView;
    }
}
