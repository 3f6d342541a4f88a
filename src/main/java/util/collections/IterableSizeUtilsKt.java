package util.collections;

import java.util.Collection;

import a0.c_2;

public class IterableSizeUtilsKt extends c_2 {

	/**
	 * A non-Collection iterable has no cheap size, so the caller's default is returned.
	 */
	public static final int collectionSizeOrDefault(Iterable iterable, int defaultValue) {
		zi.f_2.h("<this>", iterable);
		return iterable instanceof Collection ? ((Collection) iterable).size() : defaultValue;
	}
}
