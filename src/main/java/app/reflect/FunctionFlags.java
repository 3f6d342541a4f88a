/*
 * A Kotlin callable that is also a function, adding flags for the external, infix, inline,
 * operator and suspend modifiers.
 */
package app.reflect;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * @noinspection unused
 */
public interface FunctionFlags<R> extends KCallable<R>, Function<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
