package app.util3

/**
 * A click action held by a dialog or screen and run when its button is pressed.
 */
class ClickCallback(@JvmField val action: () -> Unit)
