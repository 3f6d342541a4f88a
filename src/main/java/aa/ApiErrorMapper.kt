package aa

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Shows a load error to the rider as a short toast over the fragment. */
object ApiErrorMapper {
    fun showToastRes(@StringRes message: Int, fragment: Fragment) = showToast(fragment, fragment.getString(message))

    fun showToast(fragment: Fragment, message: String) = helpers.showToast(fragment, message)
}
