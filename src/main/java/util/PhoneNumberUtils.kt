package util

import android.widget.EditText
import uz.mytaxi.core.util.view.showKeyboard

/** Readies the sign-up phone field as the screen comes up. */
object PhoneNumberUtils {
    /** The field takes the focus with the caret after the number. */
    fun prepareOnStart(editText: EditText) {
        editText.requestFocus()
        editText.setSelection(editText.text.length)
    }

    /** The keyboard opens for the focused field. */
    fun prepareOnResume(editText: EditText) {
        editText.showKeyboard()
    }
}
