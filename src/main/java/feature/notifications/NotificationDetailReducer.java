package feature.notifications;

import kotlin.jvm.functions.Function2;

/**
 * Maps the current view state and a result to the next state.
 */
public interface NotificationDetailReducer extends Function2<NotificationDetailViewState, NotificationDetailResult, NotificationDetailViewState> {
    /** The name the detail view model applies the reducer under. */
    default NotificationDetailViewState apply(NotificationDetailViewState viewState, NotificationDetailResult result) {
        return invoke(viewState, result);
    }
}
