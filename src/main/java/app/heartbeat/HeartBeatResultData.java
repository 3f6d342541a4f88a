/*
 * Value holder for one user agent and its list of used dates. Its equality and hash are built from
 * those two fields.
 */
package app.heartbeat;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResultData extends HeartBeatResult {

    public final List<String> usedDates;

    public final String userAgent;

    @Override
    public List<String> getUsedDates() {
        return usedDates;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * userAgent must be non-null and fails fast with NullPointerException. usedDates is stored as
     * given, unchecked and uncopied, while equals and hashCode both dereference it.
     */
    public HeartBeatResultData(String userAgent, ArrayList<String> usedDates) {
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters, so any HeartBeatResult subclass holding an equal agent and
        // equal dates counts as equal.
        if (o instanceof HeartBeatResult) {
            HeartBeatResult that = (HeartBeatResult) o;
            return (this.userAgent.equals(that.getUserAgent()))
                    && ((this.usedDates.equals(that.getUsedDates())));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds both fields in with the multiplier 1000003, so instances with equal fields hash
        // alike.
        int h = 1;
        h *= 1000003;
        h ^= this.userAgent.hashCode();
        h *= 1000003;
        h ^= this.usedDates.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "HeartBeatResult{"
                + "userAgent=" + userAgent
                + ", usedDates=" + usedDates
                + "}";
    }

}
