/*
 * Continuation-like callback that exposes a coroutine context and accepts one result.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface ContinuationCallback<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
