/*
 * Holds references to the views of an options panel with a switch, a text input, an icon, a
 * caption and a two-button radio group. getRoot returns the ConstraintLayout, not the FrameLayout
 * that is also kept here.
 */
package app.ui.binding2;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PaymentOptionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final TextView labelText;

  /**
   * Arguments are stored exactly as given. firstRadio and secondRadio share a type, so only this
   * signature fixes which button lands in which field, and a swapped call still compiles.
   */
  public PaymentOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout rootFrame, @NonNull SwitchCompat toggleSwitch,
      @NonNull EditText inputField, @NonNull AppCompatImageView iconView,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioGroup radioGroup, @NonNull TextView labelText) {
        this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.toggleSwitch = toggleSwitch;
    this.inputField = inputField;
    this.iconView = iconView;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
    this.labelText = labelText;
  }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
