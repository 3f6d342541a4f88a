/*
 * Binding for a row made of one text view, which is both its only field and its root.
 */
package ui.binding2;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {

    public final TextView textView;

    public ItemTextBinding(TextView textView) {
        this.textView = textView;
    }

    /** The row is the text view itself. */
    @Override
    public TextView getRoot() {
        return textView;
    }
}
