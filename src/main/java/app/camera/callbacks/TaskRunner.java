/*
 * Defers one of four actions, chosen by kind, each taking three untyped arguments that are cast in
 * place. It registers a capture callback with its executor, swaps an observer on a source's data,
 * hands a session to a session manager, or builds and sends a performance metric message. The
 * casts fix the argument order and types for each kind, so a mismatch throws ClassCastException
 * when the task runs.
 */
package app.camera.callbacks;

import android.content.Context;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

import java.util.concurrent.Executor;

import cameracore.CaptureCallback;
import cameracore.ObservableSource;
import perflog.PerfLogger;
import perftransport.MetricsTransport;

public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public TaskRunner(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CaptureManager captureManager = (CaptureManager) arg1;
                Executor executor = (Executor) arg2;
                CaptureCallback callback = (CaptureCallback) arg3;
                CaptureManager.Registry registry = captureManager.registry;
                // The callback goes into the list and its executor into the map keyed by that same
                // callback, which keeps both collections in step.
                registry.callbacks.add(callback);
                registry.executors.put(callback, executor);
                return;
            }

            case 1: {
                ObservableSource source = (ObservableSource) arg1;
                ObservableSource.Observer previous = (ObservableSource.Observer) arg2;
                ObservableSource.Observer next = (ObservableSource.Observer) arg3;
                // previous may be null, as on a first subscription; in that case only next is
                // added.
                if (previous != null) {
                    source.data.removeObserver(previous);
                }
                source.data.addObserver(next);
                return;
            }

            case 2: {
                SessionManager.b((SessionManager) arg1, (Context) arg2, (PerfSession) arg3);
                return;
            }

            default: {
                MetricsTransport transport = (MetricsTransport) arg1;
                com.google.firebase.perf.v1.f_2 metric = (com.google.firebase.perf.v1.f_2) arg2;
                ApplicationProcessState applicationProcessState = (ApplicationProcessState) arg3;
                PerfLogger logger = MetricsTransport.LOGGER;
                // getClass acts only as a null check on transport.
                transport.getClass();
                com.google.firebase.perf.v1.g_2.a_2 builder = com.google.firebase.perf.v1.g_2.D();
                // builder.r() runs before the metric is stored through g_2.y on builder.b. The
                // builder itself, rather than a finished message, is then passed to send together
                // with the process state.
                builder.r();
                com.google.firebase.perf.v1.g_2.y(builder.b, metric);
                transport.send(builder, applicationProcessState);
                return;
            }
        }
    }
}
