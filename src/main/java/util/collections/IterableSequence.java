/*
 * Wraps an Iterable, and each iterator() call returns whatever the wrapped Iterable's iterator()
 * gives.
 */
package util.collections;

import java.util.Iterator;

import app.sequence.g_2;

public final class IterableSequence implements g_2<Object> {

	public final Iterable source;

	public IterableSequence(Iterable iterable) {
		this.source = iterable;
	}

	@Override
	public final Iterator<Object> iterator() {
		return source.iterator();
	}
}
