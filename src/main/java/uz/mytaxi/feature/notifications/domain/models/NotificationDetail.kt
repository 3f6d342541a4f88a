/*
 * Mutable full notification record whose fields all have defaults, so it can start empty.
 */
package uz.mytaxi.feature.notifications.domain.models

import androidx.annotation.Keep

@Keep
data class NotificationDetail(
    var id: Int = 0,           // non-nullable
    var body: String? = null,
    var url: String? = null,
    var date: String? = null,
    var read: Int? = null,
    var preview: String? = null,
    var title: String? = null,
    var image: String? = null,
    var isOneSignal: Boolean? = false,
    var osNotificationId: String? = null
) {
    /**
     * Only body decides the loaded state, so a default instance returns false.
     */
    fun notificationIsLoaded(): Boolean = body != null
}
