/*
 * Handler subclass that adds nothing: both constructors pass the looper, and the optional
 * callback, straight to Handler.
 */
package ui.handler;

import android.os.Handler;
import android.os.Looper;


public class SafeHandler extends Handler {

    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
