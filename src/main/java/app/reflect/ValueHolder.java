package app.reflect;

import kotlin.reflect.KCallable;

/**
 * @noinspection unused
 */
public interface ValueHolder<V> extends KCallable<V> { }
