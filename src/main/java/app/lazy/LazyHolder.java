/*
 * Stores EmptyValue.instance in an atomic reference the first time getOrInit runs, so concurrent
 * first calls all end up returning the same stored value.
 */
package app.lazy;

import java.util.concurrent.atomic.AtomicReference;

public final class LazyHolder {

    public static final LazyHolder instance = new LazyHolder();

    public final AtomicReference<EmptyValue> value = new AtomicReference<>();

    public final EmptyValue getOrInit() {
        // Once a value is stored, this check skips the compare-and-set loop entirely.
        if (value.get() == null) {
            AtomicReference<EmptyValue> reference = value;
            EmptyValue empty = EmptyValue.instance;
            // retry until this thread or another one has set the value
            while (!reference.compareAndSet(null, empty) && reference.get() == null) {
            }
        }
        return value.get();
    }
}
