package app.notifications.api;

import kotlin.coroutines.Continuation;

import java.util.List;

import app.entity.NotificationEntity;
import kotlinx.coroutines.flow.Flow;

public interface TimeApi {
    Flow<List<NotificationEntity>> getClock();

    /**
     * The number of notifications removed arrives as a Long through the continuation.
     */
    Object readAllNotifications(Continuation<? super Long> continuationCallback);
}
