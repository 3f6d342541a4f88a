package app.reflect;


/**
 * @noinspection unused
 */
public interface ValueGetter<V> extends ValueAccessorGetter<V>, ValueHolder<V> { }
