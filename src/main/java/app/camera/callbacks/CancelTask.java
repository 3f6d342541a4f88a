/*
 * Cancels a session's pending capture work on the session executor, but only while the token still
 * equals the session generation: it cancels and clears the pending future, then completes and
 * clears the pending completer with a new ViewBindings value.
 */
package app.camera.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Future;

import androidx.viewbinding.ViewBindings;

public final class CancelTask implements Runnable {

    public final CaptureSession target;
    public final long token;

    @Override
    public final void run() {
        // A newer request has replaced the one this task was scheduled for.
        if (token != target.generation) {
            return;
        }

        Future future = target.pendingFuture;
        if (future != null) {
            future.cancel(true);
            // Clearing each field after use means a second task with the same token finds both
            // null and changes nothing.
            target.pendingFuture = null;
        }
        CallbackToFutureAdapter.Completer<ViewBindings> completer = target.pendingCompleter;
        if (completer != null) {
            completer.set(new ViewBindings());
            target.pendingCompleter = null;
        }
    }

    public CancelTask(CaptureSession target, long token) {
        this.target = target;
        this.token = token;
    }
}
