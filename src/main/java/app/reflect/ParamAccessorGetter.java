/*
 * A value holder that is also a one-argument function, mapping a T to a V, with a getter accessor
 * of the same shape.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

/**
 * @noinspection unused
 */
public interface ParamAccessorGetter<T, V> extends ValueHolder<V>, Function1<T, V> {
    ParamGetterAccessor<T, V> getAccessor();

    V get(T obj);

    /**
     * @noinspection unused
     */
    interface ParamGetterAccessor<T, V> extends FunctionFlags<V>, Function1<T, V> { }
}
