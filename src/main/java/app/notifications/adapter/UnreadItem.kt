package app.notifications.adapter

import com.zenvinia.mytaxi.databinding.ItemUnreadNotificationBinding

class UnreadItem(private val binding: ItemUnreadNotificationBinding) : NotificationItem(binding.root) {
    override fun bind(item: NotificationAdapterItem) {
        val notification = (item as NotificationAdapterItem.UnreadNotificationItem).notification
        binding.tvTitle.text = notification.title
        binding.tvPreview.text = notification.preview
    }
}
