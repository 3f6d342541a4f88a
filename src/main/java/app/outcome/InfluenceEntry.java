/*
 * Immutable pair of a name and a OneSignal influence channel; neither field is checked for null.
 */
package app.outcome;

import com.onesignal.influence.domain.OSInfluenceChannel;

public final class InfluenceEntry {
    public final String name;
    public final OSInfluenceChannel channel;
    public InfluenceEntry(String name, OSInfluenceChannel channel) {
        this.name = name;
        this.channel = channel;
    }
}
