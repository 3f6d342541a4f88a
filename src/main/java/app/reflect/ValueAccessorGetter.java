package app.reflect;

import app.core.callback.ActionClickListener;

/**
 * @noinspection unused
 */
public interface ValueAccessorGetter<V> extends ValueHolder<V>, ActionClickListener<V> {
    GetterAccessor<V> getAccessor();

    /**
     * Takes no receiver, unlike ParamAccessorGetter.get, which needs the object.
     */
    V get();

    /**
     * @noinspection unused
     */
    interface GetterAccessor<V> extends FunctionFlags, ActionClickListener<V> { }
}
