package app.binding;

import android.view.View;

import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ActionToolbarBinding implements ViewBinding {
  public final AppCompatButton actionButton;

  /**
   * Platform android.widget.Toolbar, unlike the AppCompat Toolbar used in FabInputBinding and
   * SettingsBinding.
   */
  public final Toolbar toolbar;

  public ActionToolbarBinding(final AppCompatButton actionButton, final Toolbar toolbar) {
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return actionButton.getRootView();
    }
}
