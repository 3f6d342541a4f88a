package app.notifications.adapter

import com.zenvinia.mytaxi.databinding.ItemReadNotificationBinding

class ReadItem(private val binding: ItemReadNotificationBinding) : NotificationItem(binding.root) {
    override fun bind(item: NotificationAdapterItem) {
        val notification = (item as NotificationAdapterItem.ReadNotificationItem).notification
        binding.tvTitle.text = notification.title
        binding.tvPreview.text = notification.preview
    }
}
