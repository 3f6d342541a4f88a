/*
 * A value holder that is also a no-argument function returning V, with an accessor carrying
 * function modifier flags.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

/**
 * @noinspection unused
 */
public interface ValueAccessorGetter<V> extends ValueHolder<V>, Function0<V> {
    GetterAccessor<V> getAccessor();

    V get();

    /**
     * @noinspection unused
     */
    interface GetterAccessor<V> extends FunctionFlags<V>, Function0<V> { }
}
