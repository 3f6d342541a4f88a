package app.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import h3.a_2;

public final class ButtonMessageBinding implements a_2 {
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
