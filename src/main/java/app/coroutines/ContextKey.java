/*
 * Key for a context element that also answers lookups by a base key. safeCast narrows an element
 * to E or yields null, and topmostKey records the root key at the bottom of a chain of such keys.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    public ContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        CoroutineContext.Key<?> resolvedKey;
        // The raw cast only widens the function's generic type; no conversion happens at runtime.
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // Nested keys resolve to the key at the top of the chain
        if (baseKey instanceof ContextKey) {
            resolvedKey = ((ContextKey) baseKey).topmostKey;
        } else {
            resolvedKey = baseKey;
        }
        this.topmostKey = resolvedKey;
    }
}
