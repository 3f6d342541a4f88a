/*
 * Holds one attached view for a presenter, gives subclasses empty lifecycle hooks to override, and
 * sends events to the global event handler singleton. Once onDestroy detaches the view, getView
 * returns null and isActive returns false.
 */
package com.zenvinia.mytaxi.ui.presenter;

import androidx.annotation.Nullable;

import com.gartavan.event.Event;
import com.gartavan.event.GlobalEventHandler;
import com.zenvinia.mytaxi.ui.contract.BaseContract;

public abstract class BasePresenter<T extends BaseContract> {
    private T view;

    public void attachView(T view) {
        this.view = view;
    }

    /**
     * Clears the view only when the given instance is the one held, so destroying a stale view
     * after a newer one was attached keeps the newer one.
     */
    private void detachView(T view) {
        if (view == this.view) {
            this.view = null;
        }
    }

    @Nullable
    public T getView() {
        return view;
    }

    public void onCreate() {

    }

    public void onDestroy(T view) {
        detachView(view);
    }

    public void onStart() {

    }

    public void onStop(T view) {

    }

    public void pause() {

    }

    public void resume() {

    }

    public boolean isActive() {
        return view != null;
    }

    public void dispatchEvent(int eventType) {
        dispatchEvent(new Event(eventType));
    }

    protected void dispatchEvent(int eventType, Object data) {
        dispatchEvent(new Event(eventType, data));
    }

    protected void dispatchEvent(Event event) {
        GlobalEventHandler.getInstance().dispatchEvent(event);
    }

}
