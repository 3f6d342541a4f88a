/*
 * Holds five input fields, a floating action button and a platform Toolbar of one form, assigned
 * straight from the constructor with no lookup.
 */
package app.binding;

import android.view.View;

import android.widget.EditText;
import android.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class FormToolbarBinding implements ViewBinding {
  public final EditText firstInput;

  public final EditText secondInput;

  public final EditText thirdInput;

  public final FloatingActionButton fab;

  public final EditText fourthInput;

  public final EditText fifthInput;

  public final Toolbar toolbar;

  /**
   * The five EditText parameters are positional and share a type, so their order decides which
   * view each field names. The button sits between the third and fourth input.
   */
  public FormToolbarBinding(final EditText firstInput, final EditText secondInput,
      final EditText thirdInput, final FloatingActionButton fab, final EditText fourthInput,
      final EditText fifthInput, final Toolbar toolbar) {
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fab = fab;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.toolbar = toolbar;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return firstInput.getRootView();
    }
}
