/*
 * Adapts a Kotlin one-argument function to a Play services task success listener: onSuccess passes
 * the task result straight to the function.
 */
package app.phone2;

import kotlin.jvm.functions.Function1;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CallbackAdapter implements OnSuccessListener {
    public final int kind;
    public final Function1 callback;

    public CallbackAdapter(final int kind, final Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Every kind value takes the same path of invoking callback with the result, so kind does
        // not change what happens here.
        switch (this.kind) {
            case 0: Function1 function = this.callback;
                function.invoke(result);
                break;
            default:
                function = this.callback;
                function.invoke(result);
                break;
        }

    }
}
