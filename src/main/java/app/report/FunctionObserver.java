package app.report;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;


import uz.mytaxi.feature.corporate.ui.report.ReportDialog;

/**
 * LiveData observer that forwards each new value to the wrapped function.
 */
public final class FunctionObserver implements Observer {

    public final Function1 function;

    public FunctionObserver(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function1 = this.function;
        int i = ReportDialog.DEFAULT_INDEX;
        // Throws if the function is null, before anything is invoked.
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
