/*
 * Declares a cancellable unit of work as a coroutine-context element whose companion is its own
 * context key, so a job can be read back from a context by that key.
 */
package coroutines.job

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

public interface Job : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<Job> {
        public const val defaultState: Int = 0
    }

    public fun attachChild(child: JobChild): ChildHandle

    public suspend fun await()

    public fun getCancellationException(): CancellationException

    /**
     * Both flags have defaults, so callers may pass only the handler; implementers must still
     * provide the separate one-argument overload as well.
     */
    public fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: (Throwable?) -> Unit
    ): DisposableHandle

    public fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle

    public fun start(): Boolean

    public fun cancel(cause: CancellationException?)

    public val isActive: Boolean
    public val isCancelled: Boolean
    public val isCompleted: Boolean
}
