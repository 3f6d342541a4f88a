package phoneentry

import android.text.InputFilter
import android.text.Spanned

/** Lets only what a phone number is written with into the field: digits, "+" and spaces. */
class PhoneInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isDigit() || c == '+' || c == ' ') kept.append(c)
        }
        // null keeps the input as it is
        return if (kept.length == end - start) null else kept
    }
}
