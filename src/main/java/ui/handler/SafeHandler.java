package ui.handler;

import android.os.Handler;
import android.os.Looper;

import messaging.MessageCallback;

/**
 * Handler bound to an explicit looper, optionally with a message callback.
 */
public class SafeHandler extends Handler {

    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, MessageCallback callback) {
        super(looper, callback);
    }
}
