/*
 * Declares a nested listener that receives a Kotlin Result of type T.
 */
package app.task;

import kotlin.Result;

public interface Observable<T> {

    public interface ResultListener<T> {
        void onResult(Result<T> result);
    }
}
