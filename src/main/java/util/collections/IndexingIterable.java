/*
 * Iterable that asks the stored factory for a fresh iterator on each iterator() call and wraps it
 * so every element comes paired with its position.
 */
package util.collections;

import java.util.Iterator;

public final class IndexingIterable<T> implements Iterable<IndexedValue<? extends T>>, aj.a_2 {

	public final kotlin.jvm.functions.Function0<Iterator<T>> iteratorFactory;

	public IndexingIterable(kotlin.jvm.functions.Function0<? extends Iterator<? extends T>> factory) {
		// The double cast only widens the generic type; the same factory object is stored.
		this.iteratorFactory = (kotlin.jvm.functions.Function0<Iterator<T>>) (kotlin.jvm.functions.Function0) factory;
	}

	@Override
	public final Iterator<IndexedValue<? extends T>> iterator() {
		return new IndexingIterator(this.iteratorFactory.invoke());
	}
}
