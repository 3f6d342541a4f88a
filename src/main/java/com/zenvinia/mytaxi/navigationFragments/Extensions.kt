/*
 * Extension helpers for Android screens: hiding the keyboard, fading views, showing an alert
 * dialog, reading system values and network state, and navigating. The file also maps Place, User
 * and Notification model objects to and from their entity classes, and reads error fields out of
 * OkHttp response bodies. The mappers pass values by position, so each constructor's parameter
 * order must match the order used here. getErrorMessage and getErrorType each read the body
 * through string(), which consumes it, so only one of them can read a given body. The top-level
 * timestamp is a single mutable value shared by the whole process.
 */
@file:JvmName("ExtensionsKt")
@file:JvmMultifileClass

package com.zenvinia.mytaxi.navigationFragments

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvinia.mytaxi.model.Notification
import com.zenvinia.mytaxi.model.User
import java.text.SimpleDateFormat
import java.util.Date
import androidx.core.content.ContextCompat
import android.net.ConnectivityManager
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.zenvinia.mytaxi.dialog.AlertDialogFragment
import app.entity.AddressEntity
import app.entity.NotificationEntity
import app.entity.UserEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import uz.mytaxi.core.model.Place
import okhttp3.ResponseBody

/**
 * Does nothing when the view is null. HIDE_NOT_ALWAYS still leaves the keyboard up if it was shown
 * with SHOW_FORCED.
 */
inline fun Fragment.hideKeyboard() {
    val rootView = (view?.rootView) ?: return
    // Any view in the window carries the same window token, so the root view's token is enough to
    // hide the keyboard for whichever child has focus.
    ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)!!
        .hideSoftInputFromWindow(rootView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * The trailing 0 is passed for every converted place, and toPlace never reads that field back, so
 * a round trip drops whatever value the entity held there.
 */
internal fun Place.toPlaceDto() = AddressEntity(
    id,
    getLatitude(),
    getLongitude(),
    getDetails(),
    name,
    isFavourite,
    alias,
    isAddToFavoriteItem,
    0
)

internal fun AddressEntity.toPlace() = Place(
    id,
    latitude,
    longitude,
    details,
    name,
    isFavourite,
    alias,
    isAddToFavoriteItem
)

/**
 * Produces {"ids":[...]} in list order and keeps duplicates; places with ids 3 and 7 give
 * {"ids":[3,7]}, and an empty list gives {"ids":[]}.
 */
fun List<Place>.placesToIdsJson(): JsonObject {
    val jsonObject = JsonObject()
    val ids = JsonArray()
    for (place in this) {
        ids.add(place.id)
    }
    jsonObject.add("ids", ids)
    return jsonObject
}

/**
 * Arguments are positional, so the entity's photo field lands in the same slot that toUserDto
 * fills from photoURL.
 */
internal fun UserEntity.toUser() = User(
    id,
    name,
    lastName,
    phone,
    email,
    status,
    reviews,
    gender,
    born,
    photo,
    isEmailConfirmed
)


internal fun User.toUserDto() = UserEntity(
    getId(),
    getName(),
    getLastName(),
    getPhone(),
    getEmail(),
    getStatus(),
    getReviews(),
    getGender(),
    getBorn(),
    photoURL,
    isEmailConfirmed
)


/**
 * Copies all ten values in the same order that toNotification reads them back, so a round trip
 * through the entity keeps every field.
 */
internal fun Notification.toNotificationDto() = NotificationEntity(
    getId(),
    getBody(),
    getUrl(),
    getDate(),
    getRead(),
    getPreview(),
    getTitle(),
    getImage(),
    isOneSignal(),
    getOsNotificationId()
)


internal fun NotificationEntity.toNotification() = Notification(
    id,
    body,
    url,
    date,
    read,
    preview,
    title,
    image,
    isOneSignal,
    osNotificationId
)

/**
 * The view stays VISIBLE for the 150 ms fade-out, and only the listener sets it to GONE once the
 * animation ends. Fading in happens only from INVISIBLE or GONE, and fading out only from VISIBLE,
 * so a repeated call in the same direction does nothing.
 */
inline fun View?.fadeViewGone(visibility: Boolean) {
    if (this == null) return
    val animIn = AlphaAnimation(0.0f, 1.0f)
    animIn.setDuration(150)
    val animOut = AlphaAnimation(1.0f, 0.0f)
    animOut.setDuration(150)
    animOut.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            this@fadeViewGone.setVisibility(View.GONE)
        }
        override fun onAnimationRepeat(animation: Animation) {}
    })
    if (visibility) {
        if (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE)
            startAnimation(animIn)
        }
    } else if (getVisibility() == View.VISIBLE) {
        startAnimation(animOut)
    }
}

/**
 * Unlike fadeViewGone, the hidden state is set at once, before the fade-out starts, so the
 * listener has nothing to do and the view ends INVISIBLE, keeping its layout space.
 */
inline fun View?.fadeViewInvisible(visibility: Boolean) {
    if (this == null) return
    val animIn = AlphaAnimation(0.0f, 1.0f)
    animIn.setDuration(150)
    val animOut = AlphaAnimation(1.0f, 0.0f)
    animOut.setDuration(150)
    animOut.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    })
    if(visibility) {
        if (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE)
            startAnimation(animIn)
        }
    } else {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE)
            startAnimation(animOut)
        }
    }
}

/**
 * Any exception, including a null fragmentManager hitting the !! below, is swallowed, so the
 * dialog is then simply not shown.
 */
fun Fragment.showAlertDialog(message: String?) {
    try {
        val dialogFragment = AlertDialogFragment()
        val fragmentManager = this.fragmentManager
        val bundle = Bundle()
        dialogFragment.arguments = bundle
        // The dialog reads ID, TYPE and MESSAGE from these arguments; the fixed ID 0 also makes up
        // the fixed tag used in show().
        bundle.putInt("ID", 0)
        bundle.putInt("TYPE", 201)
        if (bundle["MESSAGE"] == null) {
            bundle.putString("MESSAGE", message)
        }
        dialogFragment.show(fragmentManager!!, "ALERT_DIALOG_FRAGMENT_0")
    } catch (e: Exception) {
        // no-op
    }
}

/**
 * Takes the language code of the first configured locale; if that locale is null, toString() turns
 * the result into the string "null".
 */
fun BottomSheetDialogFragment.getCurrentLanguage(): String =
    ConfigurationCompat.getLocales(this.resources.configuration)[0]?.language.toString()

fun Context.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform has no such dimen, and the method then returns a
    // height of 0.
    val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) this.resources.getDimensionPixelSize(resourceId) else 0
}

fun Context.isNetworkAvailable(): Boolean {
    // On API 23 and up, a network counts only if it has one of the four transports checked below,
    // so any other transport reports no network. Older versions fall back to
    // NetworkInfo.isConnected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val activeNetwork: Network = ContextCompat.getSystemService(this, ConnectivityManager::class.java)!!.activeNetwork ?: return false
        val capabilities: NetworkCapabilities =
            ContextCompat.getSystemService(this, ConnectivityManager::class.java)!!.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    }
    val activeNetworkInfo: NetworkInfo? = ContextCompat.getSystemService(this, ConnectivityManager::class.java)!!.activeNetworkInfo
    return activeNetworkInfo?.isConnected ?: false
}

fun Date.formatDate(): String? {
    return try {
        // A new formatter is built on each call, so no SimpleDateFormat state is shared between
        // threads. It uses the default locale and time zone.
        SimpleDateFormat("yyyy-MM-dd").format(this)
    } catch (e: Exception) {
        null
    }
}

/** [Date.formatDate] in the call form the profile screens use. */
@JvmName("formatDateOf")
fun formatDate(date: Date): String? = date.formatDate()

fun ResponseBody?.getErrorMessage(): String? {
    return try {
        // Expects a body shaped like {"error":{"message":"..."}}. A null receiver, text that is
        // not JSON, or a missing key all end in the catch and return null.
        JSONObject(this?.string()).getJSONObject("error").getString("message")
    } catch (e: Exception) {
        null
    }
}

fun ResponseBody.getErrorType(): String? {
    return try {
        // Reads the "type" field from the same {"error":{...}} shape, with the same rule that any
        // failure returns null.
        JSONObject(string()).getJSONObject("error").getString("type")
    } catch (e: Exception) {
        null
    }
}

/**
 * A top-level, process-wide mutable value with no synchronization; every reader and writer shares
 * this one copy.
 */
var timestamp = 0L

/**
 * The callback receives the whole current text on every change, not just the changed part. Each
 * call adds another watcher, so calling it twice runs both callbacks on each edit.
 */
fun EditText.addTextChangedCallback(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callback.invoke(s.toString())
        }
    })
}

/**
 * Same behaviour as addTextChangedCallback under a second name; watchers added by either one stack
 * up on the same EditText.
 */
fun EditText.setOnTextChangedListener(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callback.invoke(s.toString())
        }
    })
}

/**
 * Suspends the caller until block has finished on the main dispatcher.
 */
suspend fun runOnUiScope(block: () -> Unit) {
    withContext(Dispatchers.Main) {
        block()
    }
}

/** The short name view models call [runOnUiScope] by. */
suspend fun ui(block: () -> Unit) = runOnUiScope(block)

fun FragmentActivity.hideKeyboardInActivity() {
    try {
        // With no focused view nothing is hidden; flag 0 hides the keyboard however it was shown.
        val currentFocus = this.getCurrentFocus()
        currentFocus?.let { ContextCompat.getSystemService(this, InputMethodManager::class.java)!!.hideSoftInputFromWindow(it.windowToken, 0) }
    } catch (e: Exception) {
        // no-op
    }
}

fun Fragment.getFragmentManagerOrNull(): FragmentManager? {
    return try {
        // childFragmentManager throws when the fragment is not attached to a host. The exception
        // is then reported to Crashlytics and null is returned.
        childFragmentManager
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}

fun Fragment.getViewLifecycleOwnerOrNull(): LifecycleOwner? {
    return try {
        // viewLifecycleOwner throws before the view is created or after it is destroyed, so
        // callers get null at those points instead of a crash.
        this.viewLifecycleOwner
    } catch (e: Exception) {
        null
    }
}



internal fun NavController.navigateTo(
    actionIdOrDestId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) {
    // The lookup tries the current destination first and then the graph. If both yield null and
    // the id is not a destination in the graph, the call returns without navigating.
    val action = currentDestination?.getAction(actionIdOrDestId)
        ?: graph.getAction(actionIdOrDestId)
    val destinationId = action?.destinationId
        ?: graph.findNode(actionIdOrDestId)?.id ?: return
    // Skips navigation when the target is already the current destination, so a repeated call such
    // as a double tap does not push a second copy.
    if (currentDestination?.id ==
        destinationId) return
    // The original id is passed on, so NavController resolves the action or destination itself
    // again.
    navigate(actionIdOrDestId, args, navOptions, null)
}

