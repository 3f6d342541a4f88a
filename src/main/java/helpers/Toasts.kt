package helpers

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Shows [message] briefly over the fragment's screen.
 */
fun showToast(fragment: Fragment, message: String) {
    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** The same toast, called on the fragment itself. */
@JvmName("showToastOn")
fun Fragment.showToast(message: String) = showToast(this, message)
