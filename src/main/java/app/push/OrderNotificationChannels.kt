/*
 * Registers the high-importance order status notification channel with a custom sound; below
 * Android O the call does nothing, since channels only exist from that version on.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.zenvinia.mytaxi.R

object OrderNotificationChannels {
    fun createOrderStatusChannel(context: Context) {
        val soundUri = Uri.parse(
            "android.resource://" + context.packageName + ""
        )
        // Tags the channel sound as notification audio.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "order_status_update",
                context.getString(R.string.order_status_update),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setSound(soundUri, audioAttributes)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering an id that already exists keeps the channel's original sound and
            // importance.
            manager.createNotificationChannel(channel)
        }
    }
}
