package app.core.callback;

/**
 * Callback that takes one argument and returns R.
 */
public interface Function1<P1, R> extends kotlin.Function<R> {
    R invoke(P1 var1);
}
