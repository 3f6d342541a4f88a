package app.notifications.api;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.entity.NotificationEntity;

public interface TimeApi {
    Flow<List<NotificationEntity>> getClock();

    /**
     * The count of cleared notifications arrives as a Long through the continuation.
     */
    Object readAllNotifications(Continuation<? super Long> continuationCallback);
}
