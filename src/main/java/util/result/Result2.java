/*
 * Result type with three cases: Progress carries a loading flag and optional partial data, Success
 * carries data, and Failure carries a throwable. The abstract base declares no methods, so callers
 * tell the cases apart by type checks and read the public final fields. Each case has value
 * equality over its own fields.
 */
package util.result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result2<T> {

    public static final class Companion {
    }

    public static final class Progress<T> extends Result2<T> {
        public final boolean loading;
        public final T partialData;

        /**
         * Takes Object and casts it to T unchecked, so a value of the wrong type fails only where
         * the field is later used as T.
         */
        public Progress(Object partialData, boolean loading) {
            this.loading = loading;
            this.partialData = (T) partialData;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Progress(loading=").append(this.loading).append(", partialData=").append(this.partialData).append(')');
            return builder.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The type check ignores T, which is erased, so two Progress values with equal flags
            // and both partial data null are equal whatever their T.
            if (!(o instanceof Progress)) return false;
            Progress<T> other = (Progress<T>) o;
            if (this.loading != other.loading) return false;
            if (!Intrinsics.areEqual(this.partialData, other.partialData)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // loading true with null data gives 31*1+0 = 31.
            int result = this.loading ? 1 : 0;
            result = 31 * result + (this.partialData == null ? 0 : this.partialData.hashCode());
            return result;
        }
    }

    public static final class Success<T> extends Result2<T> {
        public final T data;

        /**
         * Accepts a raw List and casts it to T, so T must be a type the given list can serve as.
         */
        public Success(List data) {
            super();
            this.data = (T) data;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Success(data=").append(this.data).append(')');
            return builder.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Success)) return false;
            Success<T> other = (Success<T>) o;
            if (!Intrinsics.areEqual(this.data, other.data)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Null data hashes to 0, matching equals, where two nulls are equal.
            return this.data == null ? 0 : this.data.hashCode();
        }
    }

    public static final class Failure<T> extends Result2<T> {
        public final Throwable error;

        public Failure(Throwable e) {
            super();
            this.error = e;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Failure(e=").append(this.error).append(')');
            return builder.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Failure)) return false;
            Failure<T> other = (Failure<T>) o;
            if (!Intrinsics.areEqual(this.error, other.error)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }
    }

    static {
        // Creates one empty Companion when the class loads and keeps no reference to it.
        new Companion();
    }
}
