package phoneentry

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * The two text watchers of the phone field: the mask one for Uzbek numbers ("+998"), the plain one
 * for any other code. Both report the field's shown text. initialized tells whether a watcher was
 * chosen once already.
 */
class AppSettings(
    editText: EditText,
    onTextChanged: (String) -> Unit,
) {
    var initialized = false

    val maskWatcher = MaskedTextChangedListener(
        "+998 [00] [000] [00] [00]",
        true,
        editText,
        null,
        object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                onTextChanged(formattedValue)
            }
        },
    )

    val plainWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            onTextChanged(s?.toString().orEmpty())
        }
    }
}
