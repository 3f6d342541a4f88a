// Stand-in for com.redmadrobot.inputmask.model (input-mask-android, not served): a text with its
// caret position, and a custom mask character class.
package com.redmadrobot.inputmask.model

data class CaretString(val string: String, val caretPosition: Int)

/** A custom mask character: inside brackets it accepts any of characterSet; optional if isOptional. */
data class Notation(val character: Char, val characterSet: String, val isOptional: Boolean)
