/*
 * Wraps a one-argument function so that its first result is computed once, under this object's
 * lock. Every later call returns that result, whatever input it passes. The cache starts out
 * holding the shared unset marker.
 */
package app.memo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;


public final class Memoized<Input, Result> implements Function1<Input, Result> {
    public volatile Object cached;
    public final Function1<Input, Result> delegate;

    @Override
    public Result invoke(Input input) {
        synchronized (this) {
            if (!Intrinsics.areEqual(this.cached, UnsetMarker.INSTANCE)) {
                return (Result) this.cached;
            }

            // If the delegate throws, cached keeps the marker, so the next call runs the delegate
            // again.
            Object obj = this.delegate.invoke(input);
            this.cached = obj;

            return (Result) obj;
        }
    }

    public Memoized(final Function1<? super Input, ? extends Result> delegate) {
        this.delegate = (Function1<Input, Result>) delegate;
        this.cached = UnsetMarker.INSTANCE;
    }

    // Marks that no result has been computed yet
    public static final class UnsetMarker {
        public static final UnsetMarker INSTANCE = new UnsetMarker();
    }
}
