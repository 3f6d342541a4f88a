/*
 * Adapts one Kotlin Function1 to both ValueCallback and SuccessListener, so a single lambda can
 * serve either callback interface. onValue and onSuccess pass their argument straight to the
 * function and ignore its return value.
 */
package menu;

import kotlin.jvm.internal.Intrinsics;

import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.fragment.OrderCheckFragment;

import kotlin.jvm.functions.Function1;

import events.ValueCallback;


import tasks.SuccessListener;

public final class FunctionCallbackAdapter implements ValueCallback, SuccessListener {

    public final Function1 function;

    public FunctionCallbackAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onValue(Object value) {
        Function1 function = this.function;
        int noFlag = OrderCheckFragment.NO_FLAG;
        // The field is final and set once, so this check can fail only if null was passed to the
        // constructor. In that case it throws at the first callback rather than at construction.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    @Override
    public final void onSuccess(Object value) {
        Function1 function = this.function;
        int noValue = MainActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }
}
