/*
 * Supplies a tasks-library Task; its result type is left open.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatTaskSource {
    Task getTask();
}
