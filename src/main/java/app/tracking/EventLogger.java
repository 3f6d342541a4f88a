package app.tracking;

import android.os.Bundle;

/**
 * Logs a named analytics event with its parameters.
 */
public interface EventLogger {

    void logEvent(String name, Bundle params);
}
