/*
 * A queue for one producer thread and one consumer thread over the inherited ring buffer. offer
 * writes to slot producerIndex & mask and poll clears slot consumerIndex & mask, while both
 * indexes count up without wrapping. A null slot means free, so peek and poll read the slot itself
 * rather than comparing indexes. offer probes ahead so that it need not test every slot.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscQueue<E> extends BoundedQueue<E> {
    public static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final int lookAheadStep;
    public final AtomicLong producerIndex = new AtomicLong();
    public long producerLimit;
    public final AtomicLong consumerIndex = new AtomicLong();

    public SpscQueue(final int capacity) {
        super(capacity);
        // Uses the requested capacity, not the rounded one, so 100 gives min(25, 4096) = 25. Below
        // 4 the step is 0, so every offer probes its own slot.
        this.lookAheadStep = Math.min(capacity / 4, maxLookaheadStep);
    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    public boolean offer(final E e) {
        if (null == e) {
            throw new NullPointerException("Null is not a valid element");
        }

        final AtomicReferenceArray<E> buffer = this.buffer;
        final int mask = this.mask;
        final long producerIndex = this.producerIndex.get();
        final int arrayIndex = (int) producerIndex & mask;

        // Once the index reaches the cached limit, the slot lookAheadStep ahead is probed. If that
        // slot is free, the limit moves there and later offers skip the probe. Otherwise only the
        // target slot is tested, and offer returns false if it is still occupied.
        if (producerIndex >= this.producerLimit) {
            final long lookAheadElementIndex = producerIndex + lookAheadStep;
            if (buffer.get((int) lookAheadElementIndex & mask) == null) {
                this.producerLimit = lookAheadElementIndex;
            } else if (buffer.get(arrayIndex) != null) {
                return false;
            }
        }

        // The slot is written before the index advances, so isEmpty and size do not count an
        // element that poll cannot yet find.
        buffer.lazySet(arrayIndex, e);
        this.producerIndex.lazySet(producerIndex + 1);
        return true;
    }

    public E peek() {
        final int arrayIndex = (int) this.consumerIndex.get() & this.mask;
        return this.buffer.get(arrayIndex);
    }

    public E poll() {
        final long consumerIndex = this.consumerIndex.get();
        final int arrayIndex = (int) consumerIndex & this.mask;

        final AtomicReferenceArray<E> buffer = this.buffer;
        final E e = buffer.get(arrayIndex);
        if (null == e) {
            return null;
        }

        // Nulling the slot is what lets offer reuse it.
        buffer.lazySet(arrayIndex, null);
        this.consumerIndex.lazySet(consumerIndex + 1);
        return e;
    }

    @Override
    public int size() {
        return (int) read(this.consumerIndex, this.producerIndex);
    }

    /**
     * Retries until the consumer index is unchanged across the producer read. For example,
     * consumer 3 and producer 7 give a size of 4.
     */
    private static long read(final AtomicLong consumerIndex, final AtomicLong producerIndex) {
        long after = consumerIndex.get();
        while (true) {
            final long before = after;
            final long currentProducerIndex = producerIndex.get();
            after = consumerIndex.get();
            if (before == after) {
                return (currentProducerIndex - after);
            }
        }
    }
}
