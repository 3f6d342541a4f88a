/*
 * Immutable holder that pairs a load status with optional data and an optional message. It is
 * built through the Factory methods for success, error and loading, and equals and hashCode
 * compare all three fields.
 */
package app.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    /**
     * A shared Factory instance. The factory methods are static, so they work through this field
     * or through Resource.Factory directly.
     */
    public static final Factory Companion = new Factory();
    public final com.zenvinia.mytaxi.util.Status status;
    public final T data;
    public final String message;

    @NonNull
    @Override
    public String toString() {
        return "Resource(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ')';
    }

    public Resource(com.zenvinia.mytaxi.util.Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Resource)) {
            return false;
        } else {
            Resource that = (Resource) o;
            if (this.status != that.status) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, that.data)) {
                return false;
            } else return Intrinsics.areEqual(this.message, that.message);
        }
    }

    public int hashCode() {
        int result = this.status.hashCode();
        // Null data or a null message hashes as 0, so loading(), with both null, hashes to the
        // status hash h times 31 twice: h * 961.
        result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
        result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
        return result;
    }

    public static final class Factory {
        public static <T> Resource<T> success(T data) {
            return new Resource<>(com.zenvinia.mytaxi.util.Status.SUCCESS, data, null);
        }

        /**
         * The message comes first and the data second; the data is kept alongside the error and
         * may be null.
         */
        public static <T> Resource<T> error(String message, T data) {
            return new Resource<>(com.zenvinia.mytaxi.util.Status.ERROR, data, message);
        }

        @SuppressWarnings("unchecked")
        public static <T> Resource<T> loading() {
            // The object is built with a raw type, hence the suppressed warning; data and message
            // are both null.
            return new Resource(com.zenvinia.mytaxi.util.Status.LOADING, null, null);
        }
    }
}
