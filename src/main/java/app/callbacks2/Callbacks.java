/*
 * Wraps a close callback typed on T, but onClose is fixed at null by its initializer and neither
 * constructor assigns it. As a result every instance equals every other, hashes to 0 and prints
 * onClose=null.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class Callbacks<T> {

    public final Function1<T, Unit> onClose = null;

    // The argument is ignored; onClose is always null.
    public Callbacks(Object obj) {
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Callbacks(onClose=");
        sb.append(this.onClose);
        sb.append(')');
        return sb.toString();
    }

    public Callbacks() {
        this(null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Callbacks)) {
            return false;
        }
        Callbacks callbacks = (Callbacks) obj;
        return Intrinsics.areEqual(this.onClose, callbacks.onClose);
    }

    @Override
    public final int hashCode() {
        Function1<T, Unit> function1 = this.onClose;
        // A null callback maps to hash 0, which keeps this consistent with equals for null values.
        return function1 == null ? 0 : function1.hashCode();
    }
}
