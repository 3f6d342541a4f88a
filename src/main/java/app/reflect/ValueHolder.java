package app.reflect;

/**
 * @noinspection unused
 */
public interface ValueHolder<V> extends Reflected<V> { }
