/*
 * Models the outcome of a load as one of three value types: Success with data, Failure with a
 * Throwable, or Progress with a loading flag and optional partial data. Each type defines equals,
 * hashCode and toString from its fields, so two instances with equal contents compare equal.
 * ResourceFactory gives the usual start state, an empty Progress that is loading.
 */
package app.data.common;

import kotlin.jvm.internal.Intrinsics;

public abstract class Resource<T> {

	public static final class Success<T> extends Resource<T> {
		public final T data;

		@Override
		public String toString() {
			return "Success(data=" + data + ')';
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof Success))
				return false;
			Success<?> that = (Success<?>) other;
			if (!Intrinsics.areEqual(data, that.data))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			// A null payload hashes to 0, matching equals, which treats two null payloads as
			// equal.
			return data == null ? 0 : data.hashCode();
		}

		public Success(T data) {
			super();
			this.data = data;
		}
	}

	public static final class Failure<T> extends Resource<T> {
		public final Throwable e;

		@Override
		public String toString() {
			return "Failure(e=" + e + ')';
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof Failure))
				return false;
			Failure<?> that = (Failure<?>) other;
			if (!Intrinsics.areEqual(e, that.e))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			return e.hashCode();
		}

		public Failure(Throwable e) {
			super();
			this.e = e;
		}

		/**
		 * Returns the same Throwable as the field e.
		 */
		public final Throwable getError() {
			return e;
		}
	}

	public static final class Progress<T> extends Resource<T> {
		public final boolean loading;
		public final T partialData;

		@Override
		public String toString() {
			return "Progress(loading=" + loading + ", " + "partialData=" + partialData + ')';
		}

		@Override
		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (!(other instanceof Progress))
				return false;
			Progress<?> that = (Progress<?>) other;
			if (loading != that.loading)
				return false;
			if (!Intrinsics.areEqual(partialData, that.partialData))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			// The loading flag is weighted by 31 and the data hash is added. For example, loading
			// true with null data gives 31, and loading false with null data gives 0.
			return ((loading ? 1 : 0) * 31) + (partialData == null ? 0 : partialData.hashCode());
		}

		/**
		 * partialData comes before loading here, while toString prints loading first.
		 */
		public Progress(T partialData, boolean loading) {
			super();
			this.loading = loading;
			this.partialData = partialData;
		}
	}

	public static final class ResourceFactory {
		/**
		 * Returns a new Progress with no partial data and loading set to true.
		 */
		public static <T> Progress<T> loadingState() {
			return new Progress<>(null, true);
		}
	}

}
