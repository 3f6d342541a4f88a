package extensions

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

/**
 * Paints the status bar of the fragment's activity with the colour resource; dark icons for a
 * light bar. Does nothing while the fragment has no activity.
 */
fun Fragment.setStatusBarColor(@ColorRes colorRes: Int, darkIcons: Boolean) {
    val window = activity?.window ?: return
    window.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkIcons
}

fun setStatusBarColor(@ColorRes colorRes: Int, fragment: Fragment, darkIcons: Boolean) =
    fragment.setStatusBarColor(colorRes, darkIcons)

fun setStatusBarIconsColor(@ColorRes colorRes: Int, fragment: Fragment, darkIcons: Boolean) =
    fragment.setStatusBarColor(colorRes, darkIcons)
