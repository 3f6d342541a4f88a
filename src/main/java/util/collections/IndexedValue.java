/*
 * Immutable pair of an int index and a value, equal only when both fields match, with a hash of
 * index times 31 plus the value's hash.
 */
package util.collections;

import kotlin.jvm.internal.Intrinsics;



public final class IndexedValue<T> {

	public final int index;
	public final T value;

	@Override
	public final String toString() {
		return new StringBuilder("IndexedValue(index=").append(this.index).append(", value=").append(this.value).append(')').toString();
	}

	public IndexedValue(int i, T value) {
		this.index = i;
		this.value = value;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof IndexedValue)) {
			return false;
		}
		IndexedValue other = (IndexedValue) o;
		if (this.index != other.index) {
			return false;
		}
		// areEqual treats two null values as equal, so (2, null) equals (2, null).
		if (!Intrinsics.areEqual(this.value, other.value)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int i = this.index * 31;
		T value = this.value;
		// A null value hashes as 0, so (2, null) gives 62.
		return i + (value == null ? 0 : value.hashCode());
	}
}
