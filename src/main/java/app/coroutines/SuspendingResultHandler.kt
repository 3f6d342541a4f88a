/*
 * Declares a coroutine context element, found through its own Key, that takes continuation
 * callbacks and wraps a ContinuationImpl into a Resource.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import util.heap.Resource

interface SuspendingResultHandler : CoroutineContext.Element {

    object Key : CoroutineContext.Key<SuspendingResultHandler>

    companion object {
        const val DEFAULT_RESULT = 0
    }

    fun onResultReady(callback: ContinuationCallback<*>)

    fun wrapContinuation(continuationImpl: ContinuationImpl): Resource<*>
}
