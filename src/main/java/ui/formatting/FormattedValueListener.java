/*
 * Adapts an input-mask value listener to a Kotlin callback. On each text change it passes only the
 * formatted text to the stored function and drops the extracted value and the mask-filled flag.
 */
package ui.formatting;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.redmadrobot.inputmask.MaskedTextChangedListener;


public final class FormattedValueListener implements MaskedTextChangedListener.ValueListener {
    public final Function1<String, Unit> callback;

    @SuppressWarnings("unchecked")
    public FormattedValueListener(Function1<? super String, Unit> function1) {
        // The cast narrows a function that accepts a String supertype to a String function, which
        // holds because only strings are passed to it.
        this.callback = (Function1<String, Unit>) function1;
    }

    @Override
    public final void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue) {
        // Both strings are null-checked even though only formattedValue reaches the callback.
        Intrinsics.checkNotNullParameter(extractedValue, "extractedValue");
        Intrinsics.checkNotNullParameter(formattedValue, "formattedValue");
        this.callback.invoke(formattedValue);
    }
}
