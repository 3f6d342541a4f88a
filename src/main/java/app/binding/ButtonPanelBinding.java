/*
 * Groups a title, three buttons and a button row of one panel layout, with getRoot taken from the
 * title's topmost ancestor.
 */
package app.binding;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {
  public final TextView titleText;

  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  public final AppCompatButton thirdButton;

  public final LinearLayout buttonRow;

  /**
   * rootView is accepted but not stored, so getRoot answers from titleText; the result can differ
   * from rootView once the panel sits inside a larger tree.
   */
  public ButtonPanelBinding(final TextView titleText, final AppCompatButton firstButton,
      final AppCompatButton secondButton, final AppCompatButton thirdButton,
      final LinearLayout rootView, final LinearLayout buttonRow) {
    this.titleText = titleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.buttonRow = buttonRow;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return titleText.getRootView();
    }
}
