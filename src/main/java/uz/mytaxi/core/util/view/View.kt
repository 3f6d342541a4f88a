package uz.mytaxi.core.util.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toolbar
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.google.android.material.textfield.TextInputLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners2.ThrottledClickListener

public fun <T : Toolbar> T.setNavigationClickListener(l: (T) -> Unit) {
    this.setNavigationOnClickListener { l(this) }
}

// Runs the block when the toolbar's navigation (back) button is tapped.
public fun androidx.appcompat.widget.Toolbar.navOnClick(block: (View) -> Unit) {
    setNavigationOnClickListener(block)
}

// Shows the view when visible is true, otherwise removes it from the layout (GONE).
public fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

public fun ViewGroup.setGroupClickListener(l: (ViewGroup) -> Unit) {
    this.setOnClickListener(ThrottledClickListener(this, l))
}

// Runs the handler in a new coroutine for every touch event; the listener reports [consume].
internal fun View.onTouch(
    context: CoroutineContext = Dispatchers.Main,
    consume: Boolean = false,
    handler: suspend CoroutineScope.(View, MotionEvent) -> Unit,
) = this.setOnTouchListener { v, event ->
    val eventCopy = MotionEvent.obtain(event)
    CoroutineScope(context).launch {
        try {
            handler(v, eventCopy)
        } finally {
            eventCopy.recycle()
        }
    }
    // The handler is dispatched, not run inline, so its work cannot change this return value.
    consume
}

internal fun View.setBackgroundTint(@ColorRes colorRes: Int) {
    // A single-state list, so the tint is the same in every view state.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this.context, colorRes))
}

// Named apart from the member setBoxStrokeColor(int), which would otherwise take the resource id as a colour.
internal fun TextInputLayout.setBoxStrokeColorRes(@ColorRes colorRes: Int) {
    boxStrokeColor = ContextCompat.getColor(this.context, colorRes)
}

internal fun TextInputLayout.setBoxStrokeColorList(@ColorRes colorRes: Int) {
    // Throws IllegalArgumentException when no color list is resolved for colorRes.
    setBoxStrokeColorStateList(requireNotNull(ContextCompat.getColorStateList(this.context, colorRes)))
}

fun TextView.setFont(@FontRes font: Int) {
    typeface = ResourcesCompat.getFont(context, font)
}

public fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    // Margins are in pixels; the cast throws unless params are already margin params, and
    // reassigning requests a new layout.
    layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(start, top, end, bottom)
    }
}

internal fun TextView.onTouchAlpha() = this.onTouch { view, event ->
    when (event.action) {
        // Half opacity while pressed; moves leave it as is until one of the end actions below
        // restores it.
        MotionEvent.ACTION_DOWN -> view.alpha = 0.5F
        MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_HOVER_EXIT,
        MotionEvent.ACTION_OUTSIDE,
        MotionEvent.ACTION_UP,
        -> view.alpha = 1.0F
    }
}

// Focuses this view and opens the soft keyboard for it.
public fun View.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

public fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

// Formats what is typed to the mask; onChanged gets the formatted text after every change.
internal fun EditText.formatInput(mask: String, onChanged: (String) -> Unit) {
    MaskedTextChangedListener.installOn(
        this,
        mask,
        emptyList(),
        AffinityCalculationStrategy.WHOLE_STRING,
        object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                onChanged(formattedValue)
            }
        },
    )
}

// Colours the status bar of the fragment's activity; isLight asks for dark icons on it.
internal fun setLightStatusBarColor(@ColorRes colorRes: Int, fragment: Fragment, isLight: Boolean) {
    val window = fragment.requireActivity().window
    window.statusBarColor = ContextCompat.getColor(fragment.requireContext(), colorRes)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight
}
