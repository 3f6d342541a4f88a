/*
 * Adapts a Kotlin single-argument function into a LiveData Observer, forwarding each emitted value
 * straight to that function. The index chooses a switch branch, but every branch, including the
 * default for indexes outside 0 to 19, does the same null check and invocation, so one class can
 * serve many observation sites without behaving differently. The callback's return value is
 * discarded.
 */
package app.callbacks;



import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IndexedObserver implements Observer {
    /**
     * Selects the switch branch in onChanged; any int is accepted because values other than 0 to
     * 19 fall through to default with identical behavior.
     */
    public final int index;
    /**
     * Receives each value the observed LiveData emits; its result is ignored because onChanged
     * returns void.
     */
    public final Function1 callback;

    /**
     * Neither argument is checked here; a null callback is only caught when the first value
     * arrives.
     */
    public IndexedObserver(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    /**
     * obj may be null if the LiveData holds null, and it is passed through unchanged without
     * casting, so the callback must accept whatever runtime type the LiveData carries.
     */
    @Override
    public final void onChanged(Object obj) {
        // Example: index 7 runs case 7 and index 42 runs default; both end by calling
        // callback.invoke(obj) once and returning.
        switch (this.index) {
            case 0: {
                Function1 callback = this.callback;
                // Fails fast with an exception if the callback is null, so a missing callback
                // surfaces here rather than inside invoke.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The value is delivered once per onChanged call and nothing is cached, so a later
                // identical value is forwarded again.
                callback.invoke(obj);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 15: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 16: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 17: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 18: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 19: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Handles any index not listed above, including negative ones, the same way as the
            // numbered cases.
            default: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
