/*
 * Plays three separate roles chosen by constructor, and the same fields mean different things in
 * each. As the process-wide IPC client, enqueue hands requests to the current MessengerConnection
 * and replaces it with a new one when it refuses. As an image buffer, submitIfReady keeps frames
 * whose focus, exposure and white balance have settled in a deque capped at three, closing the
 * oldest on overflow and rejected frames at once. As a tagged logger, the constructor sets a label
 * prefix and the lowest loggable level, which logDebug checks.
 */
package app.messaging;

import android.content.Context;
import android.util.Log;

import androidx.camera.core.impl.CameraCaptureMetaData$AeState;
import androidx.camera.core.impl.CameraCaptureMetaData$AfState;
import androidx.camera.core.impl.CameraCaptureMetaData$AwbState;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.camera.callbacks.ImageReleaseCallback;

import capture.CaptureResult;

import captureinfo.CaptureResultMetadata;

import logging.TagLogger;

import tasks.TaskResult;

import threads.TaggedThreadFactory;

import imaging.ImageMetadata;

public final class MessengerIpcClient {
    /**
     * Created on first use and guarded by the class lock in getInstance.
     */
    public static MessengerIpcClient instance = null;
    public final Object prefix;
    public final Object tag;
    public Object requestQueue;
    public int logLevel;

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.requestQueue = new MessengerConnection(this);
        this.logLevel = 1;
        this.prefix = scheduledExecutorService;
        this.tag = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                // The shared client runs on one scheduled thread named MessengerIpcClient and
                // keeps the application context rather than the caller's.
                instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new TaggedThreadFactory("MessengerIpcClient"))));
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    public final synchronized TaskResult enqueue(PendingRequest request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(request);
            StringBuilder sb = new StringBuilder(valueOf.length() + 9);
            sb.append("Queueing ");
            sb.append(valueOf);
            Log.d("MessengerIpcClient", sb.toString());
        }
        // A connection that will not accept the request is replaced, and the request goes out on
        // the new one; the caller gets the request's task either way.
        if (!((MessengerConnection) this.requestQueue).trySend(request)) {
            MessengerConnection connection = new MessengerConnection(this);
            this.requestQueue = connection;
            connection.trySend(request);
        }
        return request.taskSource.task;
    }

    public MessengerIpcClient(ImageReleaseCallback callback) {
        this.prefix = new Object();
        this.logLevel = 3;
        // logLevel doubles as the capacity, 3; tag is the deque with the newest image first, and
        // prefix is its lock.
        this.tag = new ArrayDeque<>(logLevel);
        this.requestQueue = callback;
    }

    public final void offer(Object image) {
        Object polled = null;
        synchronized (prefix) {
            // When full, the oldest image is taken from the tail before the new one goes to the
            // head; the evicted image is closed outside the lock when a callback is set.
            if (((ArrayDeque) tag).size() >= logLevel) {
                synchronized (prefix) {
                    polled = ((ArrayDeque) tag).removeLast();
                }
            }
            ((ArrayDeque) tag).addFirst(image);
        }

        ImageReleaseCallback callback = (ImageReleaseCallback) this.requestQueue;
        if (callback != null && polled != null) {
            callback.getClass();
            ((androidx.camera.core.n_2) polled).close();
        }
    }

    /**
     * Labels are joined with commas and closed with "] " to form the prefix; with no labels the
     * prefix is empty.
     */
    public MessengerIpcClient(String tag, String[] labels) {
        int length = labels.length;
        String joined = "";
        if (length != 0) {
            StringBuilder sb = android.support.v4.media.d_2.i('[');
            for (int i = 0; i < length; i++) {
                String label = labels[i];
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(label);
            }
            sb.append("] ");
            joined = sb.toString();
        }
        this.prefix = joined;
        this.tag = tag;
        this.requestQueue = new TagLogger(tag);
        // logLevel becomes the lowest level from 2 to 7 that is enabled for the tag, or 8 when
        // none is, which turns logDebug off. Example: with only level 3 enabled, logLevel is 3 and
        // debug lines print.
        int i = 2;
        while (true) {
            if (i > 7) {
                break;
            }
            if (Log.isLoggable((String)this.tag, i)) {
                this.logLevel = i;
                return;
            }
            i++;
        }
        this.logLevel = i;
    }

    public final void logDebug(String message, Object... args) {
        if (logLevel <= 3) {
            String logTag = (String) tag;
            String text = message;
            // Formatting uses Locale.US and is skipped when there are no arguments, so a lone
            // message prints as written.
            if (args.length > 0) {
                text = String.format(Locale.US, message, args);
            }
            Log.d(logTag, ((String) prefix).concat(text));
        }
    }

    public final void submitIfReady(androidx.camera.core.n_2 image) {
        ImageMetadata metadata = image.V();
        CaptureResult captureResult;
        if (metadata instanceof CaptureResultMetadata)
            captureResult = ((CaptureResultMetadata) metadata).captureResult;
        else
            captureResult = null;
        // A frame is kept only if autofocus is locked or passively focused and both auto exposure
        // and auto white balance have converged; frames without capture metadata are closed.
        if (captureResult != null && (captureResult.afState() == CameraCaptureMetaData$AfState.LOCKED_FOCUSED
                || captureResult.afState() == CameraCaptureMetaData$AfState.PASSIVE_FOCUSED) &&
                captureResult.aeState() == CameraCaptureMetaData$AeState.CONVERGED &&
                captureResult.awbState() == CameraCaptureMetaData$AwbState.CONVERGED) {
            offer(image);
        }
        else {
            ((ImageReleaseCallback) requestQueue).getClass();
            image.close();
        }
    }
}
