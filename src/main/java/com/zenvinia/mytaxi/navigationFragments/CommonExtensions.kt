@file:JvmName("ExtensionsKt")
@file:JvmMultifileClass

package com.zenvinia.mytaxi.navigationFragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph

/** Navigates by action or destination id with the given arguments, unless its target is already current. */
fun NavController.navigateToWithArgsIfNotCurrent(actionId: Int, args: Bundle?) {
    val action = currentDestination?.getAction(actionId)
        ?: graph.getAction(actionId)
    val destinationId = action?.destinationId ?: graph.findNode(actionId)?.id ?: return
    if (currentDestination?.id == destinationId) return
    navigate(actionId, args, null, null)
}

fun NavController.navigateToDirectionsIfNotCurrent(directions: NavDirections) {
    val currentDestination = currentDestination ?: graph
    // Returns without navigating when this lookup yields null. It navigates only when the current
    // destination's id differs from the resolved id.
    val targetId = currentDestination.getAction(directions.actionId)?.destinationId ?: return
    val actionDestination = graph.findNode(targetId)
    val destinationId = if (actionDestination is NavGraph)
        actionDestination.startDestination else targetId
    if (this.currentDestination?.id != destinationId) {
        navigate(directions)
    }
}

fun NavController.navigateIfNotCurrent(
    actionIdOrDestId: Int,
) {
    val action = currentDestination?.getAction(actionIdOrDestId)
        ?: graph.getAction(actionIdOrDestId)
    val destinationId = action?.destinationId
        ?: graph.findNode(actionIdOrDestId)?.id ?: return
    if (currentDestination?.id ==
        destinationId) return
    navigate(actionIdOrDestId, null, null, null)
}

@JvmName("navigateIfNotCurrentWith")
fun navigateIfNotCurrent(navController: NavController, actionIdOrDestId: Int) =
    navController.navigateIfNotCurrent(actionIdOrDestId)

@JvmName("navigateToDirectionsIfNotCurrentWith")
fun navigateToDirectionsIfNotCurrent(navController: NavController, directions: NavDirections) =
    navController.navigateToDirectionsIfNotCurrent(directions)

/** Navigates and swallows the IllegalArgumentException thrown when the action is unknown here. */
fun NavController.navigateSafely(actionIdOrDestId: Int, args: Bundle? = null) {
    try {
        navigate(actionIdOrDestId, args)
    } catch (e: IllegalArgumentException) {
        Log.e("navigateSafely", e.message ?: "navigation failed")
    }
}

fun NavController.safeNavigate(actionIdOrDestId: Int, args: Bundle? = null) =
    navigateSafely(actionIdOrDestId, args)

fun NavController.navigateWithArgs(actionIdOrDestId: Int, args: Bundle) =
    navigate(actionIdOrDestId, args)

/** True when the active network is up; from API 23 it must also have internet capability. */
fun Context.isNetworkConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val network = manager.activeNetwork ?: return false
    val capabilities = manager.getNetworkCapabilities(network) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun logd(message: String, tag: String) {
    Log.d(tag, message)
}

/** Logs the receiver's text under tag and returns the receiver. */
fun <T> T.logd(tag: String): T {
    Log.d(tag, toString())
    return this
}

fun EditText.observeTextChanges(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            callback(s?.toString().orEmpty())
        }
    })
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.startActivityClass(activityClass: Class<*>) {
    startActivity(Intent(this, activityClass))
}

/** The view's lifecycle owner while the view exists, else the fragment itself. */
fun Fragment.safeLifecycleOwner(): LifecycleOwner =
    if (view != null) viewLifecycleOwner else this

fun Fragment.lifecycleOwner(): LifecycleOwner = safeLifecycleOwner()

@get:JvmName("viewLifecycleOwnerOrNull")
val Fragment.viewLifecycleOwnerOrNull: LifecycleOwner
    get() = safeLifecycleOwner()

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Fades to VISIBLE or to GONE over 150 ms. */
fun View.setVisibilityWithAlpha(visible: Boolean) = fadeTo(visible, View.GONE)

/** Fades to VISIBLE or to INVISIBLE over 150 ms. */
fun View.setVisibilityWithAlphaInvisible(visible: Boolean) = fadeTo(visible, View.INVISIBLE)

private fun View.fadeTo(visible: Boolean, hidden: Int) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f).setDuration(150).start()
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(150).withEndAction { visibility = hidden }.start()
    }
}

/** Draws a drawable resource (vector or bitmap) into a new bitmap of its intrinsic size. */
fun getBitmap(context: Context, @DrawableRes drawableRes: Int): Bitmap {
    val drawable = ContextCompat.getDrawable(context, drawableRes)!!
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(canvas)
    return bitmap
}
