package app.ui.errors

import android.text.style.ClickableSpan
import android.view.View

/**
 * A span of text that runs [onClick] when it is tapped, e.g. the terms in the sign-up text.
 */
class ClickableTermSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }
}
