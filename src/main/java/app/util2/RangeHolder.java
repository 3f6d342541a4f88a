/*
 * Takes the range from a RangeQuirk in the given set, leaving range null when the set holds no
 * such quirk.
 */
package app.util2;

import android.util.Range;

import quirks.RangeQuirk;

import quirkstore.QuirkSet;

public final class RangeHolder {
    public RangeHolder(QuirkSet quirkSet) {
        RangeQuirk rangeQuirk = (RangeQuirk) quirkSet.get(RangeQuirk.class);
        this.range = rangeQuirk == null ? null : rangeQuirk.range;
    }

    public final Range<Integer> range;
}
