package app.notifications.database

/** The stored notification the detail screen opens, by its id. */
data class NotificationDetailDatabaseParams(val id: Int)
