package app.reflect;

import core.Annotated;

/**
 * @noinspection unused
 */
public interface FunctionFlags<R> extends Reflected<R>, Annotated<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    /**
     * This is declared again here, so it is part of this interface's flag set.
     */
    @Override
    boolean isSuspend();
}
