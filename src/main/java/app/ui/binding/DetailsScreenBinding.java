/*
 * Holds references to a details screen's views under a ScrollView root: three constraint Groups
 * and fourteen TextViews. The constructor stores each argument in the field of the same name, and
 * getRoot hands back the ScrollView.
 */
package app.ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

public final class DetailsScreenBinding implements ViewBinding {
    public final ScrollView rootView;


    /**
     * A ConstraintLayout Group shows or hides all the views it references through one visibility
     * change on the group.
     */
    public final Group extraGroup;

    public final TextView amountText;

    public final TextView buttonText;

    public final TextView dateText;

    public final TextView feeText;

    public final TextView hintText;

    public final TextView labelText;

    public final TextView noteText;

    public final TextView phoneText;

    public final TextView statusText;

    public final Group footerGroup;

    public final TextView timeText;

    public final TextView totalText;

    public final Group infoGroup;

    public final TextView valueText;

    public final TextView titleText;

    public final TextView descriptionText;

    /**
     * No argument is checked, so a null passed here stays null in its public final field, and no
     * field can be rebound after construction.
     */
    public DetailsScreenBinding(
        ScrollView rootView,
        Group extraGroup,
        TextView amountText,
        TextView buttonText,
        TextView dateText,
        TextView feeText,
        TextView hintText,
        TextView labelText,
        TextView noteText,
        TextView phoneText,
        TextView statusText,
        Group footerGroup,
        TextView timeText,
        TextView totalText,
        Group infoGroup,
        TextView valueText,
        TextView titleText,
        TextView descriptionText) {
        this.rootView = rootView;
        this.extraGroup = extraGroup;
        this.amountText = amountText;
        this.buttonText = buttonText;
        this.dateText = dateText;
        this.feeText = feeText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.noteText = noteText;
        this.phoneText = phoneText;
        this.statusText = statusText;
        this.footerGroup = footerGroup;
        this.timeText = timeText;
        this.totalText = totalText;
        this.infoGroup = infoGroup;
        this.valueText = valueText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
