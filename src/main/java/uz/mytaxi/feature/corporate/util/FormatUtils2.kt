/*
 * Gathers stateless helpers for fragments and views. They group digits and format phone numbers,
 * reformat server timestamps for display, pick card logos and colours from resources, and adjust
 * views for touch feedback, number pickers and button tints. Every date helper parses with the
 * shared isoFormat, so its input must match that pattern. The helpers that touch the UI need a
 * view, or an attached fragment, to get their context.
 */
package uz.mytaxi.feature.corporate.util

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.counter.CounterAnimatorListener
import com.zenvinia.mytaxi.R
import extensions.showMessage
import timber.log.Timber
import uz.mytaxi.core.util.view.onTouch
import java.text.SimpleDateFormat
import java.util.Locale

object FormatUtils2 {
    @SuppressLint("SimpleDateFormat")
    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    @SuppressLint("SimpleDateFormat")
    val spacedDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // Groups the digits in threes, separated by spaces.
    @JvmStatic
    fun formatThousands(value: Int?): String {
        val raw = value?.toString().orEmpty()
        return buildString {
            for (i in raw.indices) {
                // (i - length % 3) % 3 is zero where the count of digits to the right is a
                // multiple of three. For 1234567 the length is 7, which puts spaces before indices
                // 1 and 4 and gives 1 234 567. A null value gives an empty string.
                if (i != 0 && (i - raw.length % 3) % 3 == 0) append(' ')
                append(raw[i])
            }
        }
    }

    // Picks the card brand logo by the card number prefix.
    @JvmStatic
    fun setCardLogo(view: ImageView, cardNumber: String) {
        setDrawable(
            view,
            when {
                // Any other prefix, or an empty number, gets the else logo.
                cardNumber.startsWith("9860") -> R.drawable.ic_humo_colorful
                cardNumber.startsWith("8600") -> R.drawable.ic_uzcard_colorful
                cardNumber.startsWith("4") -> R.drawable.ic_card_visa
                cardNumber.startsWith("5") -> R.drawable.ic_card_mastercard
                cardNumber.startsWith("62") -> R.drawable.ic_card_unionpay
                cardNumber.startsWith("22") -> R.drawable.ic_card_mir
                else -> R.drawable.menu_card
            },
        )
    }

    @JvmStatic

    fun setDrawable(view: ImageView, drawableRes: Int) {
        view.setImageDrawable(ContextCompat.getDrawable(view.context, drawableRes))
    }

    fun formatPhoneNumber(phone: String): String {
        // Only 12-character input is reformatted, so 123456789012 becomes +123 (45) 678 90 12. Any
        // other length comes back unchanged.
        if (phone.length != 12) return phone
        return buildString {
            append('+')
            append(phone.substring(0, 3)).append(" (")
            append(phone.substring(3, 5)).append(") ")
            append(phone.substring(5, 8)).append(' ')
            append(phone.substring(8, 10)).append(' ')
            append(phone.substring(10))
        }
    }

    fun formatAmount(value: Int?): String {
        val raw = value?.toString().orEmpty()
        return buildString {
            for (i in raw.indices) {
                // Same grouping as formatThousands, and a leading minus stays attached: -1234
                // becomes -1 234.
                if (i != 0 && (i - raw.length % 3) % 3 == 0) append(' ')
                append(raw[i])
            }
        }
    }

    fun animateValue(view: TextView, from: Long, to: Long) {
        // Runs for one second, and each animated float value goes to a CounterAnimatorListener
        // built with the target TextView.
        val animator = ValueAnimator.ofFloat(from.toFloat(), to.toFloat())
        animator.addUpdateListener(CounterAnimatorListener(view))
        animator.duration = 1000L
        animator.start()
    }

    fun formatDayMonthTime(dateString: String, locale: Locale): String {
        // A string that does not match isoFormat's pattern makes parse throw ParseException. The
        // month abbreviation follows the given locale.
        val isoDate = isoFormat.parse(dateString)
        val formatter = SimpleDateFormat("dd MMM HH:mm", locale)
        return formatter.format(isoDate!!)
    }

    @JvmStatic
    fun padTwoDigits(value: Int): String = String.format("%02d", value)

    @JvmStatic

    fun resolveColor(resId: Int, fragment: Fragment): Int {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return ContextCompat.getColor(fragment.requireContext(), resId)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatFullDate(dateString: String, locale: Locale): String {
        val isoDate = isoFormat.parse(dateString)
        val formatter = SimpleDateFormat("dd MMMM, EEEE", locale)
        return formatter.format(isoDate!!)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTime(dateString: String): String {
        val isoDate = isoFormat.parse(dateString)
        // Built without a locale, so it uses the default one.
        val formatter = SimpleDateFormat("HH:mm")
        return formatter.format(isoDate!!)
    }

    @JvmStatic

    fun extractDigits(sequence: CharSequence): String = buildString {
        // isDigit accepts any Unicode digit, not only ASCII: +998 (90) yields 99890.
        sequence.forEach { c -> if (c.isDigit()) append(c) }
    }

    fun openUrl(fragment: Fragment, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles ACTION_VIEW for the URI. The Russian message
            // asks the user to install a web browser.
            fragment.showMessage("Ни одно приложение не может обработать этот запрос \nПожалуйста, установите веб-браузер")
        }
    }

    // Dims the view while it is pressed.
    fun setTouchAlpha(view: TextView) {
        view.onTouch { target, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> target.alpha = 0.5f
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE,
                MotionEvent.ACTION_HOVER_EXIT,
                MotionEvent.ACTION_UP -> target.alpha = 1f
            }
        }
    }

    fun setButtonTint(button: Button, colorRes: Int) {
        button.setBackgroundTintList(ContextCompat.getColorStateList(button.context, colorRes))
    }

    fun configureNumberPicker(picker: NumberPicker, pickerIndex: Int) {
        val imeOptions = if (pickerIndex < 2) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
        // NumberPicker's inner text field is looked up by its framework id, and the cast throws if
        // the picker has no such view. Pickers at index 0 and 1 get a Next action; later ones get
        // Done.
        val inputId = Resources.getSystem().getIdentifier("numberpicker_input", "id", "android")
        val input = picker.findViewById<View>(inputId) as TextView
        input.imeOptions = imeOptions
    }

    @JvmStatic

    fun logDebug(message: String) {
        val forest = Timber.Forest
        // Timber's tag applies only to the next log call, so it is set right before d.
        forest.tag("tekshirmoq")
        forest.d(message)
    }

    fun textOf(view: TextView): String = view.text.toString()
    /**
     * Catches any Exception thrown by action and shows it as a message on the fragment instead of
     * letting it propagate.
     */
    fun runSafely(fragment: Fragment, action: () -> Unit) {
        try {
            action.invoke()
        } catch (e: Exception) {
            // The cause is shown, or the exception itself when it has no cause.
            fragment.showMessage("${e.cause ?: e}")
        }
    }
}
