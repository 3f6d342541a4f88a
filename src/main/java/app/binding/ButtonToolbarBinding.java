package app.binding;

import android.view.View;

import android.widget.Button;
import android.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ButtonToolbarBinding implements ViewBinding {
  public final Button actionButton;

  /**
   * This is the platform android.widget.Toolbar, not the AppCompat one.
   */
  public final Toolbar toolbar;

  public ButtonToolbarBinding(final Button actionButton, final Toolbar toolbar) {
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return actionButton.getRootView();
    }
}
