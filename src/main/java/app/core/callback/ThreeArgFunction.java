/*
 * Three-argument callback returning R, typed as a Kotlin function.
 */
package app.core.callback;

public interface ThreeArgFunction<P1, P2, P3, R> extends kotlin.Function<R> {

    R apply(P1 var1, P2 var2, P3 var3);
}
