package app.core.callback;

/**
 * Callback that takes two arguments and returns R.
 */
public interface TwoArgFunction<P1, P2, R> extends oi.a_2<R> {
    R apply2(P1 var1, P2 var2);
}
