package app.ui.errors

import android.text.style.ClickableSpan
import android.view.View

/** A tappable piece of text (the terms link of the sign-up screen) that runs [onClick] when tapped. */
class ClickableTermSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }
}
