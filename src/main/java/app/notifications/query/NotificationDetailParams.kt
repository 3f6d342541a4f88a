package app.notifications.query

/**
 * A notification to fetch from the backend. The news request takes the client id where the
 * repository reads [language]; date, read and preview are kept for the loaded detail.
 */
class NotificationDetailParams(
    _clientId: String,
    _date: String,
    _notificationId: String,
    _preview: String,
    _read: Int
) {
    val language: String = _clientId
    val date: String = _date
    val id: String = _notificationId
    val preview: String = _preview
    val read: Int = _read
}
