package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Takes the focus off the field and closes the keyboard it opened. */
fun EditText.clearInputFocus() {
    clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
