/*
 * Groups six views of a card item, a title, three layouts and a label and value pair, behind the
 * ViewBinding interface, storing each one as given without null checks.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CardItemHolder implements ViewBinding {

    public final TextView titleView;

    public final LinearLayout headerLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final TextView labelView;

    public final TextView valueView;

    public CardItemHolder(
            TextView titleView,
            LinearLayout headerLayout,
            LinearLayout contentLayout,
            LinearLayout footerLayout,
            TextView labelView,
            TextView valueView) {
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    /**
     * ViewBinding callers receive headerLayout as the root, and the other views are reached only
     * through the fields.
     */
    @Override
    public View getRoot() {
        return headerLayout;
    }
}
