/*
 * List base for the circular-array ArrayDeque: size reads the deque's count, and remove(index)
 * deletes one element by shifting the shorter side of the ring. Elements start at slot head and
 * wrap past the array end, so a logical position is mapped to a slot with internalIndex(head +
 * index).
 */
package util.collections;

import java.util.AbstractList;

public abstract class AbstractDequeList<E> extends AbstractList<E> implements aj.c_2 {

	@Override
	public final E remove(int index) {
		ArrayDeque deque = (ArrayDeque) this;
		int size = deque.size;
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(androidx.activity.l_2.n("index: ", index, ", size: ", size));
		}
		Object removed;
		// End removals go to removeLast or removeFirst; the size-- further down runs only for
		// middle removals.
		if (index == kotlin.collections.CollectionsKt.getLastIndex(deque)) {
			removed = deque.removeLast();
		} else if (index == 0) {
			removed = deque.removeFirst();
		} else {
			int internal = deque.internalIndex(deque.head + index);
			Object[] elements = deque.elements;
			removed = elements[internal];
			// Shift whichever side of the removed slot is shorter.
			if (index < deque.size >> 1) {
				int head = deque.head;
				if (internal >= head) {
					ArraysKt.copyInto(elements, elements, head + 1, head, internal);
				} else {
					ArraysKt.copyInto(elements, elements, 1, 0, internal);
					Object[] target = deque.elements;
					// Slot 0 takes the element from the last slot, carrying the right shift across
					// the wrap point.
					target[0] = target[target.length - 1];
					int head1 = deque.head;
					ArraysKt.copyInto(target, target, head1 + 1, head1, target.length - 1);
				}
				Object[] target = deque.elements;
				int head1 = deque.head;
				// The vacated head slot is cleared so the array keeps no stale reference to a
				// removed element.
				target[head1] = null;
				deque.head = deque.incrementIndex(head1);
			} else {
				int head = deque.head;
				int lastInternal = deque.internalIndex(kotlin.collections.CollectionsKt.getLastIndex(deque) + head);
				Object[] target = deque.elements;
				int next = internal + 1;
				if (internal <= lastInternal) {
					ArraysKt.copyInto(target, target, internal, next, lastInternal + 1);
				} else {
					ArraysKt.copyInto(target, target, internal, next, target.length);
					Object[] wrap = deque.elements;
					// Across the wrap, slot 0's element moves into the last slot before the front
					// of the array shifts left.
					wrap[wrap.length - 1] = wrap[0];
					ArraysKt.copyInto(wrap, wrap, 0, 1, lastInternal + 1);
				}
				deque.elements[lastInternal] = null;
			}
			deque.size--;
		}
		return (E) removed;
	}

	@Override
	public final int size() {
		return ((ArrayDeque) this).size;
	}
}
