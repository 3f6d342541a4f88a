package app.notifications.adapter

import uz.mytaxi.feature.notifications.domain.models.Notification

/**
 * A row of the notifications list: a day header, or a notification the rider has or has not read.
 */
sealed class NotificationAdapterItem {

    /** A day header; the list builds it as [Header]. */
    open class DateNotificationItem(open val title: String) : NotificationAdapterItem()

    data class Header(override val title: String) : DateNotificationItem(title)

    data class UnreadNotificationItem(val notification: Notification) : NotificationAdapterItem()

    data class ReadNotificationItem(val notification: Notification) : NotificationAdapterItem()
}
