/*
 * Delegates straight to the repository's readAllNotifications and suspends until that call
 * returns.
 */
package uz.mytaxi.feature.notifications.presentation.viewmodel.notifications

internal suspend fun NotificationsViewModel.readAllNotifications() {
    useCases.readAllNotifications.repository.readAllNotifications()
}
