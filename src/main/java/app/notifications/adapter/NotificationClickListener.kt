/*
 * Forwards a click on a notification row to the adapter's onCountryClick callback, when that
 * callback is set, passing the notification held by adapterItem. The variant of adapterItem must
 * match item being UnreadItem or ReadItem, or the cast throws. The view constructor parameter is
 * never stored.
 */
package app.notifications.adapter

import android.view.View
import ui.adapters.CountryNotificationAdapter

class NotificationClickListener(
    view: View,
    private val item: NotificationItem,
    private val adapterItem: NotificationAdapterItem,
    private val callback: CountryNotificationAdapter,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Item types other than UnreadItem and ReadItem do nothing on click.
        when (item) {
            is UnreadItem -> {
                val item = (adapterItem as NotificationAdapterItem.UnreadNotificationItem)
                callback.onCountryClick?.invoke(item.notification)
            }

            is ReadItem -> {
                val item = (adapterItem as NotificationAdapterItem.ReadNotificationItem)
                callback.onCountryClick?.invoke(item.notification)
            }
        }
    }
}
