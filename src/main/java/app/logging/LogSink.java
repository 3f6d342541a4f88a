/*
 * Logging contract with one method per severity, each taking the same tag, verbosity and throwable
 * arguments.
 */
package app.logging;

import zc.b_2;

public interface LogSink {
    void debug(b_2 tag, zc.a_2 verbosity, Throwable throwable);

    void error(b_2 tag, zc.a_2 verbosity, Throwable throwable);

    void info(b_2 tag, zc.a_2 verbosity, Throwable throwable);

    void warn(b_2 tag, zc.a_2 verbosity, Throwable throwable);
}
