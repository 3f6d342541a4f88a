/*
 * One iterator class with two modes fixed by the constructor: mode 0 wraps another iterator and
 * yields IndexedValue pairs numbered from 0, mode 1 walks an object array and returns the bare
 * elements. In both modes index counts the items returned, and remove always throws.
 */
package util.collections;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.NoSuchElementException;

import a0.c_2;

import aj.a_2;


public final class IndexingIterator implements Iterator, a_2 {

	public int index;
	// 0: wraps an iterator and yields indexed values; 1: iterates over an array.
	public final int mode;
	public final Object source;

	public IndexingIterator(Iterator iterator) {
		this.mode = 0;
		Intrinsics.checkNotNullParameter(iterator, "iterator");
		this.source = iterator;
	}

	@Override
	public final boolean hasNext() {
		switch (this.mode) {
			case 0:
				return ((Iterator) this.source).hasNext();
			default:
				return this.index < ((Object[]) this.source).length;
		}
	}

	@Override
	public final Object next() {
		switch (this.mode) {
			case 0:
				int currentIndex = this.index;
				this.index = currentIndex + 1;
				// A negative index means the counter wrapped past Integer.MAX_VALUE, and in that
				// case the source element is never read.
				if (currentIndex < 0) {
					c_2.s0();
					throw null;
				}
				Object value = ((Iterator) this.source).next();
				return new IndexedValue<>(currentIndex, value);
			default:
				try {
					// index++ runs before the array read, so reading past the end has already
					// advanced index, which the catch then undoes.
					return ((Object[]) this.source)[this.index++];
				} catch (ArrayIndexOutOfBoundsException exception) {
					this.index--;
					String message = exception.getMessage();
					// Past the end, the array exception is turned into the NoSuchElementException
					// that the Iterator contract expects.
					throw new NoSuchElementException(message);
				}
		}
	}

	@Override
	public final void remove() {
		switch (this.mode) {
			case 0:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	public IndexingIterator(Object[] array) {
		this.mode = 1;
		Intrinsics.checkNotNullParameter(array, "array");
		this.source = array;
	}
}
