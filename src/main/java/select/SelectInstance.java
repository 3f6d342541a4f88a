/*
 * What a select clause can do with the running select: read its result or state, try to win the
 * selection, fail it with an exception, and attach a handle to be disposed when it completes.
 */
package select;

import coroutines.job.DisposableHandle;

import kotlinx.coroutines.channels.AbstractChannel;

public interface SelectInstance<P> {
    Object getResult();

    boolean isSelectable();

    boolean isResumed();

    Object trySelect(AbstractChannel.g_2 process);

    Waiter getWaiter();

    void resumeSelectWithException(Throwable throwable);

    void disposeOnCompletion(DisposableHandle handle);
}
