/*
 * Holds a button, a list, a label and the RelativeLayout around them, all handed in already found,
 * and returns that RelativeLayout as the view-binding root without any lookup of its own.
 */
package app.binding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonsBinding implements ViewBinding {

    public ActionButtonsBinding(Button button, RecyclerView list, RelativeLayout container, TextView label) {
        this.button = button;
        this.list = list;
        this.container = container;
        this.label = label;
    }
    public final Button button;
    public final RecyclerView list;
    public final RelativeLayout container;
    public final TextView label;

    @Override
    public RelativeLayout getRoot() {
        return container;
    }
}
