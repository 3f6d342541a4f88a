package app.binding;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Nests another binding, ActionButtonsBinding, beside the toolbar; its views are reached through
 * toolbarBinding.
 */
public final class ToolbarWrapperBinding implements ViewBinding {

    public final ActionButtonsBinding toolbarBinding;

    public final MaterialToolbar appToolbar;

    public ToolbarWrapperBinding(ActionButtonsBinding toolbarBinding, MaterialToolbar appToolbar) {
        this.toolbarBinding = toolbarBinding;
        this.appToolbar = appToolbar;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return toolbarBinding.getRoot().getRootView();
    }
}
