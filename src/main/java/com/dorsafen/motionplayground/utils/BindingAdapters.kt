/*
 * Installs a window-insets listener that pads a view by the system window insets, but only on the
 * sides whose binding attribute is true. Each inset is added to the padding value the callback is
 * handed, and sides that are not applied add zero.
 */
package com.dorsafen.motionplayground.utils

import android.view.View
import android.view.WindowInsets
import androidx.databinding.BindingAdapter

/**
 * Because requireAll is false, any subset of the four attributes may be set in a layout; the ones
 * left out arrive as false, so their sides get no inset.
 */
@BindingAdapter(
    "paddingLeftSystemWindowInsets",
    "paddingTopSystemWindowInsets",
    "paddingRightSystemWindowInsets",
    "paddingBottomSystemWindowInsets",
    requireAll = false
)
fun applySystemWindows(
        view: View,
        applyLeft: Boolean,
        applyTop: Boolean,
        applyRight: Boolean,
        applyBottom: Boolean
) {
    view.doOnApplyWindowInsets { v, insets, padding ->
        val left = if (applyLeft) insets.systemWindowInsetLeft else 0
        val top = if (applyTop) insets.systemWindowInsetTop else 0
        val right = if (applyRight) insets.systemWindowInsetRight else 0
        val bottom = if (applyBottom) insets.systemWindowInsetBottom else 0

        v.setPadding(
                padding.left + left,
                padding.top + top,
                padding.right + right,
                padding.bottom + bottom
        )
    }
}
