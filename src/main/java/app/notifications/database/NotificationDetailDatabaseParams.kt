package app.notifications.database

/** Which stored notification to read. */
data class NotificationDetailDatabaseParams(val id: Int)
