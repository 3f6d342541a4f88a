package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonMessageBinding implements ViewBinding {
  public final AppCompatButton actionButton;

  public final TextView messageText;

  /**
   * Fields are final and assigned once; the binding never looks up views itself.
   */
  public ButtonMessageBinding(final ConstraintLayout rootView,
      final AppCompatButton actionButton, final TextView messageText) {
    this.actionButton = actionButton;
    this.messageText = messageText;
  }
}
