/*
 * Base for named tasks with a persistence flag, a queue reference and a last-run time that starts
 * at -1. Subclasses supply nextDelay, and toString prints the name.
 */
package app.task2;


import kotlin.jvm.internal.Intrinsics;
public abstract class NamedTask {

    public final String name;
    public final boolean persistent;
    public okhttp3.internal.concurrent.TaskQueue group;
    public long lastRunMillis;

    public NamedTask(String name, boolean persistent) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.persistent = persistent;
        lastRunMillis = -1L;
    }

    public abstract long nextDelay();

    public final String toString() {
        return this.name;
    }

}
