/*
 * Returns a Collection's size, or the given default for any other Iterable, whose size can't be
 * known without iterating.
 */
package util.collections;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import a0.c_2;

public class IterableSizeUtilsKt extends c_2 {

	public static final int collectionSizeOrDefault(Iterable iterable, int defaultValue) {
		Intrinsics.checkNotNullParameter(iterable, "<this>");
		return iterable instanceof Collection ? ((Collection) iterable).size() : defaultValue;
	}
}
