/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, passing each emitted value
 * unchanged to it. A null function fails the check and throws before any invocation.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;


import uz.mytaxi.feature.corporate.ui.report.ReportDialog;

public final class FunctionObserver implements Observer {

    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = this.function;
        int i = ReportDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
