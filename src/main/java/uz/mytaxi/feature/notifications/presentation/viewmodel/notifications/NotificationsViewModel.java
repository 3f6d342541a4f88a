package uz.mytaxi.feature.notifications.presentation.viewmodel.notifications;

import androidx.lifecycle.ViewModel;

import app.util3.AppUtils;

import coroutines.CoroutineHelpersKt;

import dispatchers.CoroutineDispatchers;

import flows.ReadOnlyStateFlow;

import kotlinx.coroutines.flow.StateFlowImpl;

import notifications.NotificationEvent;
import notificationlist.NotificationReducer;
import notifications.NotificationViewState;

import kotlin.jvm.internal.Intrinsics;

import feature.notifications.usecase.NotificationsUseCases;

public final class NotificationsViewModel extends ViewModel {
    public final NotificationReducer reducer;
    public final NotificationsUseCases useCases;
    public final StateFlowImpl<NotificationViewState> state;
    public final ReadOnlyStateFlow<NotificationViewState> stateLiveData;

    public NotificationsViewModel(NotificationsUseCases notificationsUseCases, NotificationReducer notificationReducer) {
        Intrinsics.checkNotNullParameter(notificationsUseCases, "useCases");
        Intrinsics.checkNotNullParameter(notificationReducer, "reducer");
        this.useCases = notificationsUseCases;
        this.reducer = notificationReducer;
        StateFlowImpl<NotificationViewState> stateFlow = CoroutineHelpersKt.mutableStateFlow(new NotificationViewState(true, false, null, false, 14));
        this.state = stateFlow;
        // stateLiveData wraps the same flow as state, so updates through state are visible to its
        // observers.
        this.stateLiveData = new ReadOnlyStateFlow<>(stateFlow);
    }

    public final void handleIntent(NotificationEvent notificationIntent) {
        Intrinsics.checkNotNullParameter(notificationIntent, "notificationIntent");
        // Each event starts its own background coroutine. Two LoadNotifications calls run
        // concurrently, and any other event type is ignored.
        if (notificationIntent instanceof NotificationEvent.LoadNotifications) {
            CoroutineHelpersKt.launch(AppUtils.viewModelJob(this), CoroutineDispatchers.background, null, new NotificationsViewModel$loadNotifications$1(this, null), 2);
        } else if (notificationIntent instanceof NotificationEvent.ReadAllNotifications) {
            CoroutineHelpersKt.launch(AppUtils.viewModelJob(this), CoroutineDispatchers.background, null, new NotificationsViewModel$readAllNotifications$1(this, null), 2);
        }
    }
}
