package app.notifications.adapter

import androidx.recyclerview.widget.DiffUtil

/** Same row: the same header text, or the same notification id. */
class NotificationDateDiffer : (Any, Any) -> Boolean {
    override fun invoke(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is NotificationAdapterItem.DateNotificationItem && newItem is NotificationAdapterItem.DateNotificationItem ->
            oldItem.title == newItem.title
        oldItem is NotificationAdapterItem.UnreadNotificationItem && newItem is NotificationAdapterItem.UnreadNotificationItem ->
            oldItem.notification.id == newItem.notification.id
        oldItem is NotificationAdapterItem.ReadNotificationItem && newItem is NotificationAdapterItem.ReadNotificationItem ->
            oldItem.notification.id == newItem.notification.id
        else -> false
    }
}

/** Same content: equal rows. */
class NotificationContentDiffer : (Any, Any) -> Boolean {
    override fun invoke(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

/** No partial change: a changed row is bound again in full. */
class NotificationPayloadDiffer : (Any, Any) -> Any? {
    override fun invoke(oldItem: Any, newItem: Any): Any? = null
}

/**
 * The list's diff rules, made of the three parts above.
 */
class NotificationAdapterConfig(
    private val sameItem: (Any, Any) -> Boolean,
    private val sameContent: (Any, Any) -> Boolean,
    private val payload: (Any, Any) -> Any?,
) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = sameItem(oldItem, newItem)

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = sameContent(oldItem, newItem)

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = payload(oldItem, newItem)
}
