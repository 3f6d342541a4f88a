package app.request

/** A request to the notifications store, carrying the item it is about. */
data class RequestModel(val payload: Any?)
