package uz.mytaxi.feature.corporate.util

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The receiver forms the corporate screens call FormatUtils2's helpers in. */
fun TextView.setTouchAlpha() = FormatUtils2.setTouchAlpha(this)

fun Button.setButtonTint(colorRes: Int) = FormatUtils2.setButtonTint(this, colorRes)

fun Fragment.runSafely(action: () -> Unit) = FormatUtils2.runSafely(this, action)

fun TextView.animateValue(from: Int, to: Int) = FormatUtils2.animateValue(this, from.toLong(), to.toLong())

fun Int.numberFormat(): String = FormatUtils2.formatThousands(this)

/** Runs [action]; a failure shows its cause instead of crashing (the order detail screen's name). */
fun Fragment.safety(action: () -> Unit) = FormatUtils2.runSafely(this, action)

fun animateValue(view: TextView, from: Number, to: Number) = FormatUtils2.animateValue(view, from.toLong(), to.toLong())

/** Tints the toolbar's back arrow with the alternative (dark) colour used on light screens. */
fun androidx.appcompat.widget.Toolbar.applyAlternativeBackArrowColor() {
    navigationIcon?.setTint(androidx.core.content.ContextCompat.getColor(context, android.R.color.black))
}
