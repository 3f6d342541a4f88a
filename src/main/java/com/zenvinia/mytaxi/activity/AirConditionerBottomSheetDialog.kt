package com.zenvinia.mytaxi.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets (tip, review comment, cards, language, payment type...): the
 * keyboard helpers their text fields use.
 */
abstract class AirConditionerBottomSheetDialog : BottomSheetDialogFragment() {

    /** Focuses the view and shows the soft keyboard for it. */
    fun focusAndShowKeyboard(view: View) {
        view.requestFocus()
        inputMethodManager(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the soft keyboard from this sheet's window. */
    fun hideKeyboardDown() {
        val view = view ?: return
        inputMethodManager(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
