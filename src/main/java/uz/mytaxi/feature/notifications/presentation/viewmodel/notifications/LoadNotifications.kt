/*
 * Collects the repository's clock flow and, on each emission, turns the rows into domain
 * Notification objects and runs them through the reducer to replace the view model state.
 * collectLatest cancels the block still handling an older emission when a new one arrives.
 */
package uz.mytaxi.feature.notifications.presentation.viewmodel.notifications

import kotlinx.coroutines.flow.collectLatest
import notifications.NotificationResult
import uz.mytaxi.feature.notifications.domain.models.Notification

internal suspend fun NotificationsViewModel.loadNotifications() {
    useCases.loadNotifications
        .repository
        .clock
        .collectLatest { notifications ->
            val action = if (notifications.isNullOrEmpty()) {
                // A null list and an empty list both become Failure.
                NotificationResult.Failure.INSTANCE
            } else {
                NotificationResult.Success(
                    ArrayList(notifications.map { notification ->
                        Notification(
                            date = notification.date,
                            id = notification.id,
                            preview = notification.preview.toString(),
                            title = notification.title.toString(),
                            isRead = notification.read == 1
                        )
                    })
                )
            }
            _state.value = reducer(_state.value, action)
        }
}
