package app.notifications.query

/** A news item to fetch from the backend for a client, with the list row's date, read flag and preview. */
data class NotificationDetailParams(
    private val _clientId: String,
    private val _date: String?,
    private val _notificationId: String,
    private val _preview: String?,
    private val _read: Int?,
) {
    val clientId get() = _clientId
    val id get() = _notificationId
    val date get() = _date
    val read get() = _read
    val preview get() = _preview
}
