package app.reflect;


/**
 * @noinspection unused
 */
public interface ParamGetter<T, V> extends ParamAccessorGetter<T, V>, ValueHolder<V> { }
