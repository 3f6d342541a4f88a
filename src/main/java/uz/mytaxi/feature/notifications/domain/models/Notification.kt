/*
 * One notification summary whose date, id and read flag may be null.
 */
package uz.mytaxi.feature.notifications.domain.models

import androidx.annotation.Keep

@Keep
data class Notification(
    val date: String?,
    val id: Int?,
    val preview: String,
    val title: String,
    val isRead: Boolean? = false
)
