package notifications;

import app.core.callback.p_2;

/**
 * Implemented by NotificationReducerImpl, which turns a view state plus a result into the next
 * state.
 */
public interface NotificationReducer extends p_2<NotificationViewState, NotificationResult, NotificationViewState> {}
