/*
 * Two-argument callback returning R, typed as a Kotlin function.
 */
package app.core.callback;

public interface TwoArgFunction<P1, P2, R> extends kotlin.Function<R> {
    R apply(P1 var1, P2 var2);
}
