package ui.formatting;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mask.PhoneMaskWatcher;


public final class FormattedValueListener implements PhoneMaskWatcher.FormattedListener {
    public final Function1<String, Unit> callback;

    @SuppressWarnings("unchecked")
    public FormattedValueListener(Function1<? super String, Unit> function1) {
        // This unchecked cast holds: a function that accepts any supertype of String also accepts
        // a String.
        this.callback = (Function1<String, Unit>) function1;
    }

    @Override
    public final void onFormatted(String extractedValue, String formattedValue) {
        Intrinsics.checkNotNullParameter(extractedValue, "extractedValue");
        Intrinsics.checkNotNullParameter(formattedValue, "formattedValue");
        this.callback.invoke(formattedValue);
    }
}
