package app.notifications.api;

import kotlin.coroutines.Continuation;

import app.time.TimeProvider;

public interface TimeApi {
    TimeProvider getClock();

    /**
     * The server time arrives as a Long through the continuation.
     */
    Object getServerTime(Continuation<? super Long> continuationCallback);
}
