/*
 * Holds the views of the add-button list item. inflate builds it from the item_add_button layout
 * under a RecyclerView parent and casts the root to LinearLayout. That one view fills both
 * rootView and addButton, so the whole row acts as the button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

public final class AddButtonBinding implements ViewBinding {
    public final View rootView;

    public final View addButton;

    public AddButtonBinding(View rootView, View addButton) {
        this.rootView = rootView;
        this.addButton = addButton;
    }

    public static AddButtonBinding inflate(
        LayoutInflater inflater,
        RecyclerView parent) {
        View view;
        // attachToRoot is false so the RecyclerView adds the row itself later; parent only
        // supplies the layout params.
        view = inflater.inflate(R.layout.item_add_button, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout layout = (LinearLayout) view;
        return new AddButtonBinding(layout, layout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
