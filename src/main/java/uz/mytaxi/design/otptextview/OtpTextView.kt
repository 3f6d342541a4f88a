package uz.mytaxi.design.otptextview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Entry of a numeric one-time code: a row of digit boxes over one hidden input field. Every
 * change of the text is reported to [onTextChanged]; once all boxes are filled the code goes to
 * [onOtpComplete].
 */
class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val length: Int = DEFAULT_LENGTH
) : FrameLayout(context, attrs) {

    var onTextChanged: ((String) -> Unit)? = null
    var onOtpComplete: ((String) -> Unit)? = null

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(length))
        alpha = 0f
        isCursorVisible = false
    }

    var digitViews: List<DigitView>? = null
        private set

    val otp: String get() = input.text.toString()

    /** The view that takes the typed digits (focus it to open the keyboard). */
    val focusView: View? get() = input

    /** [onOtpComplete] under the name the card confirmation screen sets it by. */
    var onResend: ((String) -> Unit)?
        get() = onOtpComplete
        set(value) {
            onOtpComplete = value
        }

    init {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER }
        val digits = List(length) { DigitView(context) }
        digits.forEach { row.addView(it, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        digitViews = digits
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                show(text)
                onTextChanged?.invoke(text)
                if (text.length == length) onOtpComplete?.invoke(text)
            }
        })
    }

    fun setOTP(otp: String) {
        input.setText(otp)
    }

    /** Empties the boxes and puts them back in their plain state. */
    fun reset() {
        input.setText("")
        digitViews?.forEach { it.setViewState(DigitView.STATE_INACTIVE) }
    }

    /** The digit boxes, under the name the sign-up code screen reads. */
    val cells: List<DigitView>? get() = digitViews

    /** Empties the entered code, as reset() does. */
    fun clear() = reset()

    private fun show(text: String) {
        digitViews?.forEachIndexed { i, view ->
            view.text = text.getOrNull(i)?.toString() ?: ""
            view.setViewState(if (i == text.length) DigitView.STATE_ACTIVE else DigitView.STATE_INACTIVE)
        }
    }

    /** One box of the code; its frame colour tells its state. */
    class DigitView(context: Context) : TextView(context) {
        private val frame = GradientDrawable().apply { setStroke(2, Color.GRAY); cornerRadius = 8f }

        init {
            gravity = Gravity.CENTER
            background = frame
        }

        fun setViewState(state: Int) {
            frame.setStroke(2, when (state) {
                STATE_ACTIVE -> Color.BLUE
                STATE_ERROR -> Color.RED
                STATE_SUCCESS -> Color.GREEN
                else -> Color.GRAY
            })
        }

        companion object {
            const val STATE_INACTIVE = 0
            const val STATE_ACTIVE = 1
            const val STATE_SUCCESS = 2
            const val STATE_ERROR = -1
        }
    }

    private companion object {
        const val DEFAULT_LENGTH = 6
    }
}
