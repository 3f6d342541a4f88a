package app.binding;

import android.view.View;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InputPanelBinding implements ViewBinding {
  public final EditText inputField;

  public final AppCompatButton submitButton;

  /**
   * Nested RatingItemBinding; its views are reached through it rather than through fields of this
   * class.
   */
  public final RatingItemBinding panelBinding;

  public InputPanelBinding(final ConstraintLayout rootView, final EditText inputField,
      final AppCompatButton submitButton, final RatingItemBinding panelBinding) {
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.panelBinding = panelBinding;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return inputField.getRootView();
    }
}
