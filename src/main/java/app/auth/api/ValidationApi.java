/*
 * Suspending call that takes a language string and completes with a Boolean.
 */
package app.auth.api;

import kotlin.coroutines.Continuation;

public interface ValidationApi {
    Object changeLang(String lang, Continuation<? super Boolean> continuation);
}
