package app.ui.counter

import uz.mytaxi.feature.corporate.util.Status

/**
 * A corporate request's result: its status, the data it carries and, for an error, the message.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?)
