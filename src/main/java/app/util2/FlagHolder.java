/*
 * Captures two flags once at construction: isFeatureEnabled from the given quirk set, and
 * hasOverride from a separate DeviceQuirkLookup that does not consult that set.
 */
package app.util2;

import quirks.DeviceQuirkLookup;
import quirks.FeatureQuirk;
import quirks.OverrideQuirk;

import quirkstore.QuirkSet;

public final class FlagHolder {
    public final boolean hasOverride;
    public final boolean isFeatureEnabled;

    public FlagHolder(QuirkSet quirkSet) {
        this.isFeatureEnabled = quirkSet.contains(FeatureQuirk.class);
        this.hasOverride = DeviceQuirkLookup.find(OverrideQuirk.class) != null;
    }
}
