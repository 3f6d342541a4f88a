package app.notifications.adapter

import com.zenvinia.mytaxi.databinding.ItemNotificationDateBinding

class DateViewHolder(private val binding: ItemNotificationDateBinding) : NotificationItem(binding.root) {
    override fun bind(item: NotificationAdapterItem) {
        binding.tvDate.text = (item as NotificationAdapterItem.DateNotificationItem).title
    }
}
