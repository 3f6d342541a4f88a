package app.auth.api;

import app.coroutines.ContinuationCallback;

/**
 * The Boolean outcome of the check for value is delivered through the continuation.
 */
public interface ValidationApi {
    Object validate(String value, ContinuationCallback<? super Boolean> continuation);
}
