package app.util3

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import extensions.showMessage

/** Shows the string resource as a short message over the fragment. */
fun Fragment.showErrorRes(@StringRes message: Int) = showMessage(getString(message))
