/*
 * Keeps a notification detail screen's state in a state flow and turns intents into background
 * coroutines. The flow starts from a fixed initial NotificationDetailViewState, and observers read
 * it through a read-only wrapper. Each launched coroutine receives this view model, so it can
 * reach the use cases, the reducer and the mutable flow.
 */
package uz.mytaxi.feature.notifications.presentation.viewmodel.notificationdetail;

import androidx.lifecycle.ViewModel;

import app.util3.AppUtils;

import coroutines.CoroutineHelpersKt;

import dispatchers.CoroutineDispatchers;

import flows.ReadOnlyStateFlow;

import kotlinx.coroutines.flow.StateFlowImpl;

import notificationdetail.NotificationDetailReducer;
import feature.notifications.NotificationDetailViewState;
import feature.notifications.NotificationIntent;

import kotlin.jvm.internal.Intrinsics;

import feature.notifications.usecase.NotificationDetailUseCases;

public final class NotificationDetailViewModel extends ViewModel {
    public final NotificationDetailUseCases notificationDetailUseCases;
    public final NotificationDetailReducer reducer;
    /**
     * The writable flow; only code that holds this view model can change the screen state.
     */
    public final StateFlowImpl<NotificationDetailViewState> state;
    /**
     * Wraps the same flow, so readers see every update without getting the mutable type.
     */
    public final ReadOnlyStateFlow<NotificationDetailViewState> stateLiveData;

    public NotificationDetailViewModel(NotificationDetailUseCases notificationDetailUseCases, NotificationDetailReducer notificationReducer) {
        Intrinsics.checkNotNullParameter(notificationDetailUseCases, "notificationDetailUseCases");
        Intrinsics.checkNotNullParameter(notificationReducer, "reducer");
        this.notificationDetailUseCases = notificationDetailUseCases;
        this.reducer = notificationReducer;
        StateFlowImpl<NotificationDetailViewState> stateFlow = CoroutineHelpersKt.mutableStateFlow(new NotificationDetailViewState(true, false, null, null, null, 30));
        this.state = stateFlow;
        this.stateLiveData = new ReadOnlyStateFlow<>(stateFlow);
    }

    /**
     * There is no null check: a null intent matches no instanceof test and does nothing, like any
     * other intent kind. Each call returns as soon as it launches, so repeated intents can run
     * side by side.
     */
    public final void handleIntent(NotificationIntent notificationIntent) {
        if (notificationIntent instanceof NotificationIntent.LoadFromDatabase) {
            // Each coroutine is tied to the view model's job and runs on the background
            // dispatcher, which keeps the work off the calling thread.
            CoroutineHelpersKt.launch(AppUtils.viewModelJob(this), CoroutineDispatchers.background, null, new NotificationDetailViewModel$getNotificationDetail$1(this, (NotificationIntent.LoadFromDatabase) notificationIntent, null), 2);
        } else if (notificationIntent instanceof NotificationIntent.LoadFromBackend) {
            CoroutineHelpersKt.launch(AppUtils.viewModelJob(this), CoroutineDispatchers.background, null, new NotificationDetailViewModel$loadNotificationDetailBackend$1(this, (NotificationIntent.LoadFromBackend) notificationIntent, null), 2);
        } else if (notificationIntent instanceof NotificationIntent.LoadPromoCode) {
            CoroutineHelpersKt.launch(AppUtils.viewModelJob(this), CoroutineDispatchers.background, null, new NotificationDetailViewModel$checkIsExistPromoCode$1(this, (NotificationIntent.LoadPromoCode) notificationIntent, null), 2);
        }
    }
}
