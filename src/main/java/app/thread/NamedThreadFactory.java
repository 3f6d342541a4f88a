/*
 * Thread factory that gives every thread it creates the same fixed name and daemon flag.
 */
package app.thread;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.ThreadFactory;


public final class NamedThreadFactory implements ThreadFactory {

    public final String name;

    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        String name = this.name;
        boolean daemon = this.daemon;
        // A null name fails here, when the first thread is made, not in the constructor.
        Intrinsics.checkNotNullParameter(name, "$name");
        Thread thread = new Thread(r, name);
        // Daemon threads do not keep the JVM running once all non-daemon threads have ended.
        thread.setDaemon(daemon);
        return thread;
    }
}
