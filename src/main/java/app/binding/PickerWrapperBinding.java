package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PickerWrapperBinding implements ViewBinding {
  /**
   * All views are reached through this nested binding; nothing else is held.
   */
  public final AddressPickerBinding pickerBinding;

  public PickerWrapperBinding(final AddressPickerBinding pickerBinding) {
    this.pickerBinding = pickerBinding;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return pickerBinding.getRoot().getRootView();
    }
}
