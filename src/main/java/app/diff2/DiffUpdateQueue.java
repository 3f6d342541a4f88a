/*
 * Runs async events one at a time in arrival order. The head of pendingUpdates is the event in
 * progress, and each result is dispatched before the next queued event starts in the background.
 */
package app.diff2;

import java.util.ArrayDeque;

import callbacks.DataBindingBase;

import base.BaseAsyncPresenter;

import async.AsyncEvent;

import async.AsyncEventType;

import api.ApiResult;

import kotlin.jvm.internal.Intrinsics;

public final class DiffUpdateQueue extends BaseAsyncPresenter {
    public final ArrayDeque<AsyncEvent> pendingUpdates = new ArrayDeque<>();

    public DiffUpdateQueue(DataBindingBase dataBindingBase, ApiResult apiResult) {
        super(dataBindingBase, apiResult);
    }

    @Override
    public void onDiffResult(AsyncEventType diffResultBundle) {
        Intrinsics.checkNotNullParameter(diffResultBundle, "diffResultBundle");
        // Drops the finished head. If nothing is pending, remove() throws NoSuchElementException.
        this.pendingUpdates.remove();
        this.dispatcher.dispatch(diffResultBundle);
        if (!this.pendingUpdates.isEmpty()) {
            ArrayDeque arrayDeque = this.pendingUpdates;
            Object obj = arrayDeque.peek();
            Intrinsics.checkNotNullExpressionValue(obj, "pendingUpdates.peek()");
            executeInBackground((AsyncEvent) obj);
        }
    }

    @Override
    public void enqueue(AsyncEvent asyncEvent) {
        this.pendingUpdates.add(asyncEvent);
        // A size above one means an earlier event is still running, and this one will be started
        // from onDiffResult.
        if (this.pendingUpdates.size() > 1) {
            return;
        }
        executeInBackground(asyncEvent);
    }
}
