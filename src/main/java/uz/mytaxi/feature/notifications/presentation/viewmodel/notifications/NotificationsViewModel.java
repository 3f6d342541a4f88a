/*
 * Holds the notifications list state in a MutableStateFlow that is exposed read-only. It turns
 * Load and Refresh events into coroutines on viewModelScope with the IO dispatcher: Load calls
 * loadNotifications and Refresh calls readAllNotifications, each given this view model.
 */
package uz.mytaxi.feature.notifications.presentation.viewmodel.notifications;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.MutableStateFlow;

import notifications.NotificationEvent;
import notifications.NotificationReducer;
import notifications.NotificationViewState;

import kotlin.jvm.internal.Intrinsics;

import feature.notifications.usecase.NotificationsUseCases;

public final class NotificationsViewModel extends ViewModel {
    public final NotificationReducer reducer;
    public final NotificationsUseCases useCases;
    public final MutableStateFlow<NotificationViewState> _state;
    /**
     * asStateFlow gives a read-only view of _state, so only code that holds this view model can
     * emit new states.
     */
    public final StateFlow<NotificationViewState> stateLiveData;

    public NotificationsViewModel(NotificationsUseCases notificationsUseCases, NotificationReducer notificationReducer) {
        Intrinsics.checkNotNullParameter(notificationsUseCases, "useCases");
        Intrinsics.checkNotNullParameter(notificationReducer, "reducer");
        this.useCases = notificationsUseCases;
        this.reducer = notificationReducer;
        MutableStateFlow<NotificationViewState> stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new NotificationViewState(true, false, null, false, 14));
        this._state = stateFlow;
        this.stateLiveData = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlow);
    }

    public final void handleIntent(NotificationEvent notificationIntent) {
        // A null event throws here, before any coroutine starts; any other event kind is ignored.
        Intrinsics.checkNotNullParameter(notificationIntent, "notificationIntent");
        if (notificationIntent instanceof NotificationEvent.Load) {
            // viewModelScope cancels this work when the view model is cleared; the lambda ignores
            // its scope argument.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadNotificationsKt.loadNotifications(this, continuation));
        } else if (notificationIntent instanceof NotificationEvent.Refresh) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ReadAllNotificationsKt.readAllNotifications(this, continuation));
        }
    }
}
