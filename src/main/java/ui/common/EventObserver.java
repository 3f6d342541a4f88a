/*
 * Unwraps OneTimeEvent values from an observed stream and passes each event's content to the
 * callback at most once. This works because onChanged sets the handled flag on the event object
 * itself, so any later observer of the same event gets nothing. Null content never reaches the
 * callback.
 */
package ui.common;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class EventObserver<T> implements Observer {
    public final Function1<T, Unit> callback;

    public EventObserver(Function1<? super T, Unit> callback) {
        super();
        this.callback = (Function1<T, Unit>) callback;
    }

    @Override
    public final void onChanged(Object o) {
        OneTimeEvent event = (OneTimeEvent) o;
        if (event != null) {
            // An event that was already handled delivers nothing
            Object data;
            if (event.handled) {
                data = null;
            } else {
                event.handled = true;
                data = event.content;
            }
            if (data != null) {
                this.callback.invoke((T) data);
            }
        }
    }
}
