/*
 * Static helpers that change collections in place: bulk adds from an array or a list, removal by
 * predicate, and removal of the first or last element.
 */
package util.collections;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;


public class MutableCollectionExtKt extends ListSortUtilsKt {

	public static final void addAllArray(ArrayList arrayList, Object[] objArr) {
		Intrinsics.checkNotNullParameter(arrayList, "<this>");
		Intrinsics.checkNotNullParameter(objArr, "elements");
		// addAll appends the array's elements at the end of the list, in array order.
		arrayList.addAll(ArraysKt.asList(objArr));
	}

	/**
	 * The argument order is reversed from the other helpers: the elements come first and the
	 * target collection second.
	 */
	public static final void appendAll(List list, AbstractCollection abstractCollection) {
		Intrinsics.checkNotNullParameter(abstractCollection, "<this>");
		Intrinsics.checkNotNullParameter(list, "elements");
		abstractCollection.addAll(list);
	}

	public static final boolean removeAllMatching(Collection collection, Function1 predicate) {
		Iterator it = collection.iterator();
		boolean removed = false;
		while (it.hasNext()) {
			// The predicate sees every element once, and matches are removed through the iterator,
			// which avoids a ConcurrentModificationException from removing during the loop.
			if ((Boolean) predicate.invoke(it.next())) {
				it.remove();
				removed = true;
			}
		}
		return removed;
	}

	public static final Object removeFirstElement(List list) {
		Intrinsics.checkNotNullParameter(list, "<this>");
		// An empty list throws NoSuchElementException with a message instead of the
		// IndexOutOfBoundsException that remove(0) would give.
		if (list.isEmpty()) {
			throw new NoSuchElementException("List is empty.");
		}
		return list.remove(0);
	}

	public static final Object removeLastElement(ArrayList arrayList) {
		if (arrayList.isEmpty()) {
			throw new NoSuchElementException("List is empty.");
		}
		// getLastIndex is size minus one, so a three-element list removes index 2 through the
		// remove(int) overload.
		return arrayList.remove(kotlin.collections.CollectionsKt.getLastIndex(arrayList));
	}
}
