/*
 * Wraps a Kotlin one-argument function so that a Google Play services task can deliver its success
 * result straight to it.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.activity.RegistrationActivity;

/**
 * Passes a success result unchanged to the given function. Both kinds invoke the function the
 * same way.
 */
public final class ResultCallback implements com.google.android.gms.tasks.OnSuccessListener {
    /**
     * Only 0 is matched by its own case; every other value takes default.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public ResultCallback(int kind, kotlin.jvm.functions.Function1 function) {
        this.kind = kind;
        this.callback = function;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 function = this.callback;
                int initialValue = RegistrationActivity.initialValue;
                // Kotlin's parameter check, so a null function fails when the result arrives
                // rather than at construction.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(result);
                return;
            }
            default: {
                kotlin.jvm.functions.Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(result);
                return;
            }
        }
    }
}
