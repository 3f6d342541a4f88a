/*
 * Touch listener that hands each event to a suspending four-argument handler in a coroutine and
 * answers the view system with a fixed consume flag. Every onTouch builds a new scope from the
 * stored context and launches the handler with the view and the event, so the return value never
 * depends on what the handler does.
 */
package uz.mytaxi.core.util.view;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import coroutines.CoroutineHelpersKt;

import app.core.callback.FourArgFunction;

import kotlin.coroutines.CoroutineContext;

public final class ViewTouchListener implements View.OnTouchListener {

    public final CoroutineContext context;

    /**
     * Returned for every event; true means the view reports the touch as handled.
     */
    public final boolean consumeTouch;

    public final FourArgFunction handler;

    public ViewTouchListener(CoroutineContext context, boolean consumeTouch, FourArgFunction handler) {
        this.context = context;
        this.consumeTouch = consumeTouch;
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CoroutineContext context = this.context;
        boolean consumeTouch = this.consumeTouch;
        FourArgFunction handler = this.handler;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(handler, "$handler");
        CoroutineHelpersKt.launch(CoroutineHelpersKt.createScope(context), null, null, new ViewKt$onTouch$1$1(handler, view, motionEvent, null), 3);
        return consumeTouch;
    }

}
