/*
 * Holds references to the views of a settings panel with a title, two text inputs, an icon, an
 * image, a switch and a two-button radio group. The ConstraintLayout passed as rootView is the
 * root, while contentLayout and frameRoot are kept as plain fields.
 */
package app.ui.binding2;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RadioSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final TextView titleText;

  /**
   * Several parameters share a type: two ConstraintLayouts, two EditTexts and two RadioButtons.
   * AppCompatImageView is also a subclass of ImageView, so iconView fits the imageView slot too.
   * Such mix-ups compile, so arguments must follow this exact order.
   */
  public RadioSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameRoot, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText firstInput,
      @NonNull EditText secondInput, @NonNull AppCompatImageView iconView,
      @NonNull ImageView imageView, @NonNull SwitchCompat toggleSwitch,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
    this.frameRoot = frameRoot;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.iconView = iconView;
    this.imageView = imageView;
    this.toggleSwitch = toggleSwitch;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
  }

    /**
     * Returns rootView, not frameRoot, even though both are layouts held here.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
