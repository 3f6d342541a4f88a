package app.notifications.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder of the notifications list; it shows the row it is given.
 */
abstract class NotificationItem(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: NotificationAdapterItem)
}
