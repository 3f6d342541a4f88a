package app.binding;

import h3.a_2;

public final class PickerWrapperBinding implements a_2 {
  /**
   * All views are reached through this nested binding; nothing else is held.
   */
  public final AddressPickerBinding pickerBinding;

  public PickerWrapperBinding(final AddressPickerBinding pickerBinding) {
    this.pickerBinding = pickerBinding;
  }
}
