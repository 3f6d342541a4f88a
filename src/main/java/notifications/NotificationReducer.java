package notifications;

import kotlin.jvm.functions.Function2;

/**
 * Implemented by DefaultNotificationReducer, which turns a view state plus a result into the next
 * state.
 */
public interface NotificationReducer extends Function2<NotificationViewState, NotificationResult, NotificationViewState> {}
