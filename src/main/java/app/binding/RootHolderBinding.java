/*
 * Holds a ConstraintLayout root with an icon, a badge image and a title view, plus a kind chosen
 * by the caller. getRoot yields root for kind 0 and every other kind alike, so kind only matters
 * to code that reads the field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootHolderBinding implements ViewBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ImageView badge;
    public final TextView title;

    public RootHolderBinding(ConstraintLayout root, ImageView icon, ImageView badge, TextView title, TextView subtitle, int kind) {
        // kind is kept exactly as given, with no range check.
        this.kind = kind;
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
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
