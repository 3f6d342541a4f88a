package ui.binding2;

import android.widget.TextView;

import binding.Binding;

/**
 * Wraps a single TextView, which the constructor stores as given.
 */
public final class ItemTextBinding implements Binding {

    public final TextView textView;

    public ItemTextBinding(TextView textView) {
        this.textView = textView;
    }
}
