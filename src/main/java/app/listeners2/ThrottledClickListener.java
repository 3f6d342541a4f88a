/*
 * ThrottledClickListener runs the stored action on each click, then disables the stored view and
 * re-enables it after a fixed delay, so repeated taps in that window are not delivered.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;


import kotlin.jvm.functions.Function1;


public final class ThrottledClickListener implements View.OnClickListener {
    public final Function1 action;
    public final View view;
    public final long delayMillis;

    public ThrottledClickListener(ViewGroup viewGroup, Function1 action) {
        this.action = action;
        this.view = viewGroup;
        // The delay is fixed at one second; the constructor does not accept another value.
        this.delayMillis = 1000L;
    }

    @Override
    public final void onClick(View view) {
        Function1 action = this.action;
        View throttledView = this.view;
        long delay = this.delayMillis;
        Intrinsics.checkNotNullParameter(action, "$func");
        Intrinsics.checkNotNullParameter(throttledView, "$this_onThrottleClick");
        // The action runs before the view is disabled, so it receives an enabled view.
        action.invoke(throttledView);
        throttledView.setEnabled(false);
        // Re-enabling is posted to the view's own message queue.
        throttledView.postDelayed(() -> throttledView.setEnabled(true), delay);
    }
}
