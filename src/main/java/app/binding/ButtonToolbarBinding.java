package app.binding;

import android.widget.Button;
import android.widget.Toolbar;

import h3.a_2;

public final class ButtonToolbarBinding implements a_2 {
  public final Button actionButton;

  /**
   * This is the platform android.widget.Toolbar, not the AppCompat one.
   */
  public final Toolbar toolbar;

  public ButtonToolbarBinding(final Button actionButton, final Toolbar toolbar) {
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }
}
