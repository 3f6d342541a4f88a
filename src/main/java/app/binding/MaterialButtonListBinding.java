package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * The button and the list have distinct types, so the arguments cannot be swapped by mistake.
 */
public final class MaterialButtonListBinding implements ViewBinding {

    public final MaterialButton actionButton;

    public final RecyclerView itemList;

    public MaterialButtonListBinding(MaterialButton actionButton, RecyclerView itemList) {
        this.actionButton = actionButton;
        this.itemList = itemList;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return actionButton.getRootView();
    }
}
