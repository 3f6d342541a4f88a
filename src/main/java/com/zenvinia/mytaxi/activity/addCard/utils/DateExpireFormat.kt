/*
 * Attached to its own EditText as a TextWatcher; only afterTextChanged acts, rewriting the field
 * when the formatted text differs from what is there.
 */
package com.zenvinia.mytaxi.activity.addCard.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats the card's expiry date as it is typed: up to four digits shown as MM/YY.
 */
class DateExpireFormat(private val editText: EditText) : TextWatcher {
    /**
     * True while this watcher's own setText runs, so the nested afterTextChanged call returns at
     * once.
     */
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (editing) return
        val digits = s.toString().filter { it.isDigit() }.take(4)
        // Typing 1, 2, 2 gives "122", which is shown as "12/2"; deleting back to "12/" leaves the
        // digits "12", so the slash is dropped as well.
        val formatted = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        if (formatted != s.toString()) {
            editing = true
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editing = false
        }
    }
}
