/*
 * Holds a floating action button and three text views of one layout, with getRoot taken from the
 * button.
 */
package app.binding;

import android.view.View;

import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class TextFabBinding implements ViewBinding {
  public final FloatingActionButton fab;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public TextFabBinding(final FloatingActionButton fab, final TextView firstText,
      final TextView secondText, final TextView thirdText) {
    this.fab = fab;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // This is the button's topmost ancestor, which is the inflated layout only while that
        // layout is detached; a null fab throws NullPointerException.
        return fab.getRootView();
    }
}
