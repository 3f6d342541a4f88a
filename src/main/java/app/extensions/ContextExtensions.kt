@file:JvmName("ContextExtensions")

package app.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * The keyboard service of this context, or null where the context has none.
 */
val Context.inputMethodManager: InputMethodManager?
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
