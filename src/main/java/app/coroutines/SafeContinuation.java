/*
 * Bridges a suspending call and its caller so the result is delivered once, whether it arrives
 * before or after the caller decides to suspend. The volatile result field moves from UNDECIDED
 * either to a stored value, or to COROUTINE_SUSPENDED and then to RESUMED, and each move is a
 * compare-and-set through RESULT_UPDATER. The caller runs getOrThrow after starting the call, and
 * the callee runs resumeWith once.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;


import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class SafeContinuation<T> implements ContinuationCallback<T>, CoroutineStackFrame {
    @Deprecated
    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> RESULT_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final ContinuationCallback<T> delegate;
    /**
     * Holds UNDECIDED, COROUTINE_SUSPENDED, RESUMED, or the delivered value, which may be a
     * Result.Failure.
     */
    private volatile Object result;

    public SafeContinuation(ContinuationCallback<? super T> continuationCallback) {
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        this.delegate = (ContinuationCallback<T>) continuationCallback;
        this.result = undecided;
    }

    /**
     * Returns the value if resumeWith already ran; otherwise it marks the call suspended and
     * returns COROUTINE_SUSPENDED so the caller suspends.
     */
    public final Object getOrThrow() {
        Object current = this.result;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        if (current == undecided) {
            AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> atomicReferenceFieldUpdater = RESULT_UPDATER;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            do {
                // Winning the move to SUSPENDED means a later resumeWith must forward to the
                // delegate. Losing means a value arrived, so the loop exits and the value is
                // re-read.
                if (atomicReferenceFieldUpdater.compareAndSet(this, undecided, suspended)) {
                    return suspended;
                }
            } while (atomicReferenceFieldUpdater.get(this) == undecided);
            current = this.result;
        }
        // RESUMED means the value already went to the delegate, so the caller must still report
        // suspension.
        if (current != CoroutineSingletons.RESUMED) {
            if (current instanceof Result.Failure) {
                // A failure stored by resumeWith is rethrown here instead of being returned as a
                // value.
                throw sneakyThrow(((Result.Failure) current).exception);
            }
            return current;
        } else {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        ContinuationCallback<T> continuationCallback = this.delegate;
        // Returns the delegate only when it is a CoroutineStackFrame, otherwise null.
        if (continuationCallback instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuationCallback;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final void resumeWith(Object value) {
        while (true) {
            Object current = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (current == undecided) {
                AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> atomicReferenceFieldUpdater = RESULT_UPDATER;
                do {
                    // A value stored early needs no delegate call, since getOrThrow hands it back
                    // directly.
                    if (atomicReferenceFieldUpdater.compareAndSet(this, undecided, value)) {
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == undecided);
                continue;
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (current == suspended) {
                AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> atomicReferenceFieldUpdater2 = RESULT_UPDATER;
                CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
                do {
                    // Only the thread that moves SUSPENDED to RESUMED forwards the value, so the
                    // delegate is resumed once.
                    if (atomicReferenceFieldUpdater2.compareAndSet(this, suspended, resumed)) {
                        this.delegate.resumeWith(value);
                        return;
                    }
                } while (atomicReferenceFieldUpdater2.get(this) == suspended);
                continue;
            }
            // Any other state means a value was already stored or forwarded, so a second resume is
            // rejected.
            throw new IllegalStateException("Already resumed");
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SafeContinuation for ");
        builder.append(this.delegate);
        return builder.toString();
    }

    // Rethrows a checked throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
