/*
 * Holds a button and a message text view of one layout; getRoot derives the root from the button.
 */
package app.binding;

import android.view.View;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonMessageBinding implements ViewBinding {
  public final AppCompatButton actionButton;

  public final TextView messageText;

  /**
   * The rootView argument is not kept; the root is recomputed from actionButton on each getRoot
   * call.
   */
  public ButtonMessageBinding(final ConstraintLayout rootView,
      final AppCompatButton actionButton, final TextView messageText) {
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return actionButton.getRootView();
    }
}
