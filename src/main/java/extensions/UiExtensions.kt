@file:JvmName("UiExtensions")

package extensions

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.entity.ErrorMessageEntity
import com.zenvinia.mytaxi.navigationFragments.getBitmap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the text in a short toast over the fragment's screen.
 */
fun Fragment.showMessage(text: String) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

fun @receiver:StringRes Int.showMessage(fragment: Fragment) {
    fragment.showMessage(fragment.getString(this))
}

/** The drawable drawn into a bitmap: what its callers set as a map marker's icon, which the map takes as a Bitmap. */
fun Context.getDrawableCompat(@DrawableRes id: Int): Bitmap = getBitmap(this, id)

/**
 * Formats these epoch milliseconds with the pattern in the locale's language.
 */
fun Long.format(pattern: String, locale: Locale): String = SimpleDateFormat(pattern, locale).format(Date(this))

/**
 * The stored error text in the language of the locale: Russian, English, or else Uzbek.
 */
fun ErrorMessageEntity.toLocalizedMessage(locale: Locale): String? = when (locale.language) {
    "ru" -> messageRussian
    "en" -> messageEnglish
    else -> messageUzbek
}

/**
 * The int in the named column of the current row.
 */
fun Cursor.columnInt(columnName: String): Int = getInt(getColumnIndexOrThrow(columnName))
