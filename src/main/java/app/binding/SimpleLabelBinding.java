package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * dividerView is typed as plain View, so any view fits there.
 */
public final class SimpleLabelBinding implements ViewBinding {

    public final View dividerView;

    public final TextView labelText;

    public SimpleLabelBinding(View dividerView, TextView labelText) {
        this.dividerView = dividerView;
        this.labelText = labelText;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return dividerView.getRootView();
    }
}
