/*
 * Holds a floating action button, an input field, an AppCompat toolbar and a title text of one
 * screen, all passed in by the caller.
 */
package app.binding;

import android.view.View;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class FabInputBinding implements ViewBinding {
  public final FloatingActionButton fab;

  public final EditText inputField;

  public final Toolbar toolbar;

  public final TextView titleText;

  public FabInputBinding(final FloatingActionButton fab, final EditText inputField,
      final Toolbar toolbar, final TextView titleText) {
    this.fab = fab;
    this.inputField = inputField;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // The root comes from the button's topmost ancestor, so it is the bound layout only while
        // that layout is detached.
        return fab.getRootView();
    }
}
