package app.binding;

import androidx.viewbinding.ViewBinding;

public final class PickerWrapperBinding implements ViewBinding {
  /**
   * All views are reached through this nested binding; nothing else is held.
   */
  public final AddressPickerBinding pickerBinding;

  public PickerWrapperBinding(final AddressPickerBinding pickerBinding) {
    this.pickerBinding = pickerBinding;
  }
}
