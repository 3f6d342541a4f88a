/*
 * Four-argument callback returning R, typed as a Kotlin function.
 */
package app.core.callback;

public interface FourArgFunction<P1, P2, P3, P4, R> extends kotlin.Function<R> {

    R apply(P1 var1, P2 var2, P3 var3, P4 var4);
}
