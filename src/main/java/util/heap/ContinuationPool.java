/*
 * Groups a context with two parallel arrays sized poolSize and a count starting at zero; this
 * class never changes count or fills the arrays.
 */
package util.heap;

import coroutines.job.ItemView;

public final class ContinuationPool {
    public ContinuationPool(kotlin.coroutines.a_2 context, int poolSize) {
        this.context = context;
        slots = new Object[poolSize];
        continuations = new ItemView[poolSize];
    }
    public final kotlin.coroutines.a_2 context;
    public final Object[] slots;
    public int count;
    public final ItemView<Object>[] continuations;
}
