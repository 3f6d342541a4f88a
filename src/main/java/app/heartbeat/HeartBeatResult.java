/*
 * Read-only view of one user agent and its used dates.
 */
package app.heartbeat;

import java.util.List;

public abstract class HeartBeatResult {
    public abstract List<String> getUsedDates();
    public abstract String getUserAgent();

}
