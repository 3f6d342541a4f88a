package app.notifications.query

/** A promo code to look up for a client. */
data class NotificationQuery(val clientId: String, val code: String)
