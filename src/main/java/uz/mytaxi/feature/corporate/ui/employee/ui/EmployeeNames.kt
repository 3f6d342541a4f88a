/*
 * Gives the corporate employee screens the names they use for members of shared classes. Each
 * property only forwards to the member under its other name, so reading or setting one reads or
 * sets the other. The RadioSettingsBinding function takes the sheet's views under the screen's
 * names and reorders them into the shared constructor's argument order.
 */
package uz.mytaxi.feature.corporate.ui.employee.ui

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.RadioSettingsBinding
import app.util3.ClickCallback
import dialog.Dialog
import preferences.UserPreferences
import ui.common.ErrorState
import ui.common.LoadingState
import ui.common.SuccessState

/** The employee screens' names for what the shared classes hold under others. */
internal val ErrorState.message: String get() = info
internal val SuccessState.message: String get() = info
internal val LoadingState.message: String get() = info

internal fun UserPreferences.getLanguage(): String = language

/**
 * Setting this replaces the dialog's onConfirm callback outright, and setting null leaves the
 * dialog with no confirm callback.
 */
internal var Dialog.onConfirmListener: ClickCallback?
    get() = onConfirm
    set(value) {
        onConfirm = value
    }

/** The add sheet's views, named as the sheet builds them: the root is both its content and its scroll view. */
internal fun RadioSettingsBinding(
    contentLayout: ConstraintLayout,
    frameRoot: FrameLayout,
    titleText: TextView,
    scrollView: ConstraintLayout,
    firstInput: EditText,
    secondInput: EditText,
    imageView: AppCompatImageView,
    iconView: ImageView,
    toggleSwitch: SwitchCompat,
    tabMonthly: RadioButton,
    tabOnce: RadioButton,
    radioGroup: RadioGroup,
): RadioSettingsBinding = RadioSettingsBinding(
    scrollView, frameRoot, titleText, contentLayout, firstInput, secondInput,
    iconView as AppCompatImageView, imageView, toggleSwitch, tabMonthly, tabOnce, radioGroup
)

/**
 * No separate field backs scrollView: it returns the binding's rootView, the same ConstraintLayout
 * that the builder function above passes in first.
 */
internal val RadioSettingsBinding.scrollView: ConstraintLayout get() = rootView
