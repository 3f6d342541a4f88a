/*
 * Serves either a country list or a notification list from one ListAdapter, and the constructor
 * that runs fixes the mode. The one-argument constructor uses a country differ and mode 0; the
 * empty one uses the notification differ config and mode 1. Every override checks that mode first.
 * Country mode shows Country rows and Letter headers as view types 0 and 1. Notification mode
 * shows date, unread and read items, and each item's view type is its layout id.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.Country
import app.model.Letter
import app.notifications.adapter.DateViewHolder
import app.notifications.adapter.NotificationAdapterConfig
import app.notifications.adapter.NotificationAdapterItem
import app.notifications.adapter.NotificationClickListener
import app.notifications.adapter.NotificationContentDiffer
import app.notifications.adapter.NotificationDateDiffer
import app.notifications.adapter.NotificationItem
import app.notifications.adapter.NotificationPayloadDiffer
import app.notifications.adapter.ReadItem
import app.notifications.adapter.UnreadItem
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.ItemCountryBinding
import com.zenvinia.mytaxi.databinding.ItemLetterBinding
import com.zenvinia.mytaxi.databinding.ItemNotificationDateBinding
import com.zenvinia.mytaxi.databinding.ItemReadNotificationBinding
import com.zenvinia.mytaxi.databinding.ItemUnreadNotificationBinding

class CountryNotificationAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder> {

    // 0: country list, anything else: notification list
    val viewType: Int

    /**
     * The country constructor sets this for Country rows; the notifications screen sets it for
     * notification rows, which NotificationClickListener passes it.
     */
    var onCountryClick: ((Any) -> Unit)? = null

    /**
     * The stored callback takes Any and casts it, so passing it anything other than a Country
     * throws ClassCastException.
     */
    constructor(onCountryClick: (Country) -> Unit) : super(CountryDiffer()) {
        viewType = 0
        this.onCountryClick = { onCountryClick(it as Country) }
    }

    /**
     * Notification mode leaves onCountryClick null until a caller assigns it.
     */
    constructor() : super(
        NotificationAdapterConfig(
            NotificationDateDiffer(),
            NotificationContentDiffer(),
            NotificationPayloadDiffer()
        )
    ) {
        viewType = 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0 -> {
                // Only Country rows become 0; every other item, such as a Letter header, becomes
                // 1.
                return when (getItem(position)) {
                    is Country -> 0
                    else -> 1
                }
            }

            else -> {
                val item = getItem(position) as NotificationAdapterItem
                // The layout resource id doubles as the view type, which lets onCreateViewHolder
                // inflate it directly; an unknown item subtype throws here.
                val layoutId = when (item) {
                    is NotificationAdapterItem.DateNotificationItem -> R.layout.item_notification_date
                    is NotificationAdapterItem.UnreadNotificationItem -> R.layout.item_unread_notification
                    is NotificationAdapterItem.ReadNotificationItem -> R.layout.item_read_notification
                    else -> throw IllegalArgumentException("Wrong item type")
                }

                layoutId
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                when (holder) {
                    is CountryViewHolder -> {
                        val item = getItem(position) as Country
                        // The row's click reaches onCountryClick through ?.invoke, so a click does
                        // nothing while no callback is set.
                        holder.bind(item) { onCountryClick?.invoke(it) }
                    }

                    is LetterViewHolder -> {
                        val item = getItem(position) as Letter
                        holder.bind(item)
                    }
                }
            }

            else -> {
                val item = getItem(position) as NotificationAdapterItem
                with(holder as NotificationItem) {
                    bind(item)
                    // A new listener is set on every bind and replaces any listener left from an
                    // earlier use of the recycled view, so it always carries the item now at this
                    // position.
                    itemView.setOnClickListener(NotificationClickListener(itemView, holder, item, this@CountryNotificationAdapter))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // this.viewType is the adapter's mode, while the viewType parameter is the row type that
        // getItemViewType returned.
        return when (this.viewType) {
            0 -> {
                when (viewType) {
                    0 -> CountryViewHolder(ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                    else -> LetterViewHolder(ItemLetterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
            }

            else -> {
                // Here viewType is a layout id, e.g. R.layout.item_read_notification, so it is
                // inflated first and then wrapped by the matching binding and holder.
                val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                when (viewType) {
                    R.layout.item_notification_date -> DateViewHolder(ItemNotificationDateBinding.bind(itemView))
                    R.layout.item_unread_notification -> UnreadItem(ItemUnreadNotificationBinding.bind(itemView))
                    R.layout.item_read_notification -> ReadItem(ItemReadNotificationBinding.bind(itemView))
                    else -> throw IllegalArgumentException("Wrong item type")
                }
            }
        }
    }
}
