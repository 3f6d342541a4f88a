package uz.mytaxi.feature.corporate.util

/** Debug-logs this text the way FormatUtils2.logDebug does; the receiver form the history and payment screens call. */
fun String.logDebug() = FormatUtils2.logDebug(this)
