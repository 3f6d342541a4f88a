package uz.mytaxi.feature.notifications.presentation.fragment

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import preferences.UserPreferences

/** The web page a tapped link opens, and the title shown above it. */
const val KEY_WEBPAGE = "webpage"
const val KEY_TITLE = "title"

/**
 * Navigates through the action only when the current destination has it, so a link whose page has
 * no place in this graph leaves the screen as it is.
 */
fun Fragment.safeNavigate(actionId: Int, args: Bundle) {
    val controller = findNavController()
    if (controller.currentDestination?.getAction(actionId) != null) controller.navigate(actionId, args)
}

object LinkUtils {
    /** The link with the rider's language and client id, which the app's own pages read. */
    fun getLinkWithNeededParams(link: String, userPreferences: UserPreferences): String =
        Uri.parse(link).buildUpon()
            .appendQueryParameter("lang", userPreferences.language)
            .appendQueryParameter("client_id", userPreferences.userId)
            .build()
            .toString()
}
