/*
 * Holds an icon and a label inside a LinearLayout and returns that same LinearLayout, as passed
 * in, as the root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView label;

    public HeaderBinding(LinearLayout container, ImageView icon, TextView label) {
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
