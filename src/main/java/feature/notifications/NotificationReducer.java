package feature.notifications;

import app.core.callback.TwoArgFunction;

/**
 * Maps the current view state and a result to the next state.
 */
public interface NotificationReducer extends TwoArgFunction<NotificationDetailViewState, NotificationDetailResult, NotificationDetailViewState> {
}
