package app.notifications.api;

import app.coroutines.ContinuationCallback;

import app.time.TimeProvider;

public interface TimeApi {
    TimeProvider getClock();

    /**
     * The server time arrives as a Long through the continuation.
     */
    Object getServerTime(ContinuationCallback<? super Long> continuationCallback);
}
