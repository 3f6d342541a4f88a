/*
 * Base for fixed-size queues kept in an atomic array whose length is rounded up to a power of two,
 * so that index & mask wraps positions. Iteration is not supported, and clear polls until the
 * queue reports empty.
 */
package app.queue;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class BoundedQueue<E> extends AbstractQueue<E> {
    public final AtomicReferenceArray<E> buffer;
    public final int mask;

    public BoundedQueue(final int requestedCapacity) {
        int capacity = roundToPowerOfTwo(requestedCapacity);
        this.mask = capacity - 1;
        this.buffer = new AtomicReferenceArray<>(capacity);
    }

    private static int roundToPowerOfTwo(final int value) {
        // For example, 5 gives 1 << (32 - 29) = 8, and 8 stays 8.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    @Override
    public final Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        while (poll() != null || !isEmpty());
    }

}
