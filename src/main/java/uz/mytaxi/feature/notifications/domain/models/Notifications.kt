/*
 * Wraps the list of notification summaries under the news field.
 */
package uz.mytaxi.feature.notifications.domain.models

import androidx.annotation.Keep

@Keep
data class Notifications(
    val news: List<Notification>
)
