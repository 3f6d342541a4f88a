// Stand-in for com.redmadrobot.inputmask.helper.Mask (input-mask-android, not served): formats
// typed text to a mask and extracts the value. In a format, [0] is a digit and [9] an optional
// digit, [A]/[a] a letter (optional), [_]/[-] a letter or digit (optional); characters outside
// brackets are inserted as they are and are not part of the value; characters in braces {} are
// inserted and are part of the value; a backslash escapes the next character.
package com.redmadrobot.inputmask.helper

import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation

open class Mask(val format: String, private val customNotations: List<Notation> = emptyList()) {
    /** The formatted text and caret, the value, how many typed characters were kept, and whether every mandatory place is filled. */
    data class Result(
        val formattedText: CaretString,
        val extractedValue: String,
        val affinity: Int,
        val complete: Boolean,
    )

    private sealed class State {
        /** Inserted as it is; a typed equal character is taken by it. */
        data class Fixed(val char: Char, val extracted: Boolean) : State()

        /** A place for one typed character. */
        data class Value(val accepts: (Char) -> Boolean, val optional: Boolean) : State()
    }

    private val states: List<State> = parse(format)

    /** Formats text; autocomplete adds the fixed characters that follow the last typed one. */
    open fun apply(text: CaretString, autocomplete: Boolean = false): Result {
        val input = text.string
        val out = StringBuilder()
        val value = StringBuilder()
        var i = 0
        var caret = -1
        var affinity = 0
        var s = 0
        while (s < states.size) {
            if (caret < 0 && i >= text.caretPosition) caret = out.length
            val state = states[s]
            if (i >= input.length) {
                // Out of typed characters: only fixed characters may still follow, if asked for.
                if (autocomplete && state is State.Fixed) {
                    out.append(state.char)
                    if (state.extracted) value.append(state.char)
                    s++
                    continue
                }
                break
            }
            val ch = input[i]
            when (state) {
                is State.Fixed -> {
                    out.append(state.char)
                    if (state.extracted) value.append(state.char)
                    if (ch == state.char) {
                        i++
                        affinity++
                    } else {
                        affinity--
                    }
                    s++
                }
                is State.Value -> {
                    if (state.accepts(ch)) {
                        out.append(ch)
                        value.append(ch)
                        affinity++
                        s++
                    } else if (state.optional && nextAccepts(s + 1, ch)) {
                        s++
                    } else {
                        affinity--
                    }
                    i++
                }
            }
        }
        // A caret at the end of the typed text stays at the end of the formatted text.
        if (caret < 0 || text.caretPosition >= input.length) caret = out.length
        // Typed characters beyond the mask are dropped.
        affinity -= (input.length - i)
        val complete = states.drop(s).none { it is State.Value && !it.optional }
        return Result(CaretString(out.toString(), minOf(caret, out.length)), value.toString(), affinity, complete)
    }

    /** The number of characters a fully filled mask holds. */
    fun acceptableTextLength(): Int = states.size

    fun totalTextLength(): Int = states.size

    fun acceptableValueLength(): Int = states.count { it is State.Value || (it is State.Fixed && it.extracted) }

    fun totalValueLength(): Int = acceptableValueLength()

    private fun nextAccepts(from: Int, ch: Char): Boolean {
        for (k in from until states.size) {
            val st = states[k]
            if (st is State.Fixed) return st.char == ch
            st as State.Value
            if (st.accepts(ch)) return true
            if (!st.optional) return false
        }
        return false
    }

    private fun parse(format: String): List<State> {
        val result = ArrayList<State>()
        var inValue = false
        var inExtracted = false
        var escape = false
        for (c in format) {
            if (escape) {
                result.add(State.Fixed(c, inExtracted))
                escape = false
                continue
            }
            when {
                c == '\\' -> escape = true
                c == '[' && !inValue -> inValue = true
                c == ']' && inValue -> inValue = false
                c == '{' && !inValue -> inExtracted = true
                c == '}' && inExtracted -> inExtracted = false
                inValue -> result.add(valueState(c))
                else -> result.add(State.Fixed(c, inExtracted))
            }
        }
        return result
    }

    private fun valueState(c: Char): State = when (c) {
        '0' -> State.Value({ it.isDigit() }, false)
        '9' -> State.Value({ it.isDigit() }, true)
        'A' -> State.Value({ it.isLetter() }, false)
        'a' -> State.Value({ it.isLetter() }, true)
        '_' -> State.Value({ it.isLetterOrDigit() }, false)
        '-' -> State.Value({ it.isLetterOrDigit() }, true)
        else -> {
            val notation = customNotations.firstOrNull { it.character == c }
                ?: throw IllegalArgumentException("Unknown mask character '$c' in $format")
            State.Value({ it in notation.characterSet }, notation.isOptional)
        }
    }

    companion object {
        private val cache = HashMap<String, Mask>()

        /** A mask for the format, made once and reused. */
        @JvmStatic
        fun getOrCreate(format: String, customNotations: List<Notation>): Mask =
            cache.getOrPut(format) { Mask(format, customNotations) }
    }
}

/** How the listener picks among its masks: the one that keeps most of what was typed. */
enum class AffinityCalculationStrategy {
    WHOLE_STRING,
    PREFIX,
    CAPACITY,
    EXTRACTED_VALUE_CAPACITY;

    fun calculateAffinityOfMask(mask: Mask, text: CaretString, autocomplete: Boolean): Int {
        val result = mask.apply(text, autocomplete)
        return when (this) {
            WHOLE_STRING -> result.affinity
            PREFIX -> result.formattedText.string.commonPrefixWith(text.string).length
            CAPACITY -> if (text.string.length > mask.totalTextLength()) Int.MIN_VALUE else text.string.length - mask.totalTextLength()
            EXTRACTED_VALUE_CAPACITY -> {
                val length = result.extractedValue.length
                if (length > mask.totalValueLength()) Int.MIN_VALUE else length - mask.totalValueLength()
            }
        }
    }
}
