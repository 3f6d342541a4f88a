// Stand-in for com.redmadrobot.inputmask.MaskedTextChangedListener (input-mask-android, not
// served): a TextWatcher and focus listener that keeps an EditText formatted to a mask as the
// user types, and reports whether the mask is filled, the extracted value and the formatted text.
// With autocomplete, the fixed characters that follow (such as a "+998 " prefix) are added when
// typing and when the empty field gains focus; deleting adds none back.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation
import java.lang.ref.WeakReference

open class MaskedTextChangedListener(
    var primaryFormat: String,
    var affineFormats: List<String>,
    var customNotations: List<Notation>,
    var affinityCalculationStrategy: AffinityCalculationStrategy,
    var autocomplete: Boolean,
    field: EditText,
    var listener: TextWatcher?,
    var valueListener: ValueListener?,
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    constructor(format: String, field: EditText) : this(format, field, null)

    constructor(format: String, field: EditText, valueListener: ValueListener?) :
        this(format, true, field, null, valueListener)

    constructor(format: String, autocomplete: Boolean, field: EditText, listener: TextWatcher?, valueListener: ValueListener?) :
        this(format, emptyList(), emptyList(), AffinityCalculationStrategy.WHOLE_STRING, autocomplete, field, listener, valueListener)

    private val field = WeakReference(field)
    private var afterText = ""
    private var caretPosition = 0
    private var selfChange = false

    private val primaryMask: Mask
        get() = Mask.getOrCreate(primaryFormat, customNotations)

    /** Formats text as the field would show it. */
    open fun setText(text: String): Mask.Result? {
        val edit = field.get() ?: return null
        val result = pickMask(CaretString(text, text.length), autocomplete).apply(CaretString(text, text.length), autocomplete)
        show(edit, result)
        return result
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (selfChange) return
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(text: CharSequence, cursorPosition: Int, before: Int, count: Int) {
        if (selfChange) return
        val isDeletion = before > 0 && count == 0
        val caret = if (isDeletion) cursorPosition else cursorPosition + count
        val string = text.toString()
        val useAutocomplete = autocomplete && !isDeletion
        val caretString = CaretString(string, caret)
        val result = pickMask(caretString, useAutocomplete).apply(caretString, useAutocomplete)
        afterText = result.formattedText.string
        caretPosition = result.formattedText.caretPosition
        valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
        listener?.onTextChanged(text, cursorPosition, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        if (selfChange) return
        val editText = field.get()
        if (editText != null && edit != null && edit.toString() != afterText) {
            selfChange = true
            edit.replace(0, edit.length, afterText)
            selfChange = false
        }
        if (editText != null) {
            editText.setSelection(minOf(caretPosition, editText.text.length))
        }
        listener?.afterTextChanged(edit)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (autocomplete && hasFocus) {
            val edit = field.get() ?: return
            val text = edit.text.toString()
            // Only an empty field is formatted on focus in this stub. The library formats whatever
            // text the field holds when it gains focus.
            if (text.isEmpty()) {
                val result = pickMask(CaretString(text, 0), true).apply(CaretString(text, 0), true)
                show(edit, result)
            }
        }
    }

    private fun show(edit: EditText, result: Mask.Result) {
        afterText = result.formattedText.string
        caretPosition = result.formattedText.caretPosition
        selfChange = true
        edit.setText(afterText)
        edit.setSelection(minOf(caretPosition, edit.text.length))
        selfChange = false
        valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
    }

    private fun pickMask(text: CaretString, autocomplete: Boolean): Mask {
        if (affineFormats.isEmpty()) return primaryMask
        var best = primaryMask
        var bestAffinity = affinityCalculationStrategy.calculateAffinityOfMask(best, text, autocomplete)
        for (format in affineFormats) {
            val mask = Mask.getOrCreate(format, customNotations)
            val affinity = affinityCalculationStrategy.calculateAffinityOfMask(mask, text, autocomplete)
            if (affinity > bestAffinity) {
                best = mask
                bestAffinity = affinity
            }
        }
        return best
    }

    companion object {
        /** Makes a listener for the field and sets it as the field's text watcher and focus listener. */
        @JvmStatic
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            affineFormats: List<String> = emptyList(),
            affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
            valueListener: ValueListener? = null,
        ): MaskedTextChangedListener {
            // Custom notations are always empty and autocomplete is always on here. The library's
            // installOn takes both as parameters.
            val listener = MaskedTextChangedListener(
                primaryFormat, affineFormats, emptyList(), affinityCalculationStrategy, true, editText, null, valueListener,
            )
            editText.addTextChangedListener(listener)
            editText.onFocusChangeListener = listener
            return listener
        }
    }
}
