/*
 * Value object for a tip option: a title, an integer amount and two flags. equals, hashCode and
 * toString all cover the same four fields, so two tips with equal fields are equal and hash alike.
 */
package app.tariff;

import kotlin.jvm.internal.Intrinsics;


public final class Tip {
    public final String title;
    public final int tipValue;
    public final boolean clickable;
    /**
     * This is the only mutable field. Changing it on a Tip already stored in a hash set or map
     * changes its hash code, and the entry can no longer be found by lookup.
     */
    public boolean addedTip;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Tip(title=");
        sb.append(title);
        sb.append(", tipValue=");
        sb.append(tipValue);
        sb.append(", clickable=");
        sb.append(clickable);
        sb.append(", isAddedTip=");
        return sb.append(addedTip).append(')').toString();
    }

    public Tip(String title, int tipValue, boolean clickable, boolean addedTip) {
        this.title = title;
        this.tipValue = tipValue;
        this.clickable = clickable;
        this.addedTip = addedTip;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tip)) {
            return false;
        }
        Tip tip = (Tip) obj;
        if (!Intrinsics.areEqual(this.title, tip.title)) {
            return false;
        }
        if (this.tipValue != tip.tipValue) {
            return false;
        }
        if (this.clickable != tip.clickable) {
            return false;
        }
        return this.addedTip == tip.addedTip;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 scheme, counting each boolean as 1 or 0. For example,
        // title hash 10, tipValue 5, clickable true and addedTip false give (315*31+1)*31+0 =
        // 302746.
        int hashCode = ((this.title.hashCode() * 31) + this.tipValue) * 31;
        boolean clickable = this.clickable;
        int clickableHash = clickable ? 1 : 0;
        if (clickable) {
            clickableHash = 1;
        }
        int result = (hashCode + clickableHash) * 31;
        boolean addedTip = this.addedTip;
        int addedTipHash = addedTip ? 1 : 0;
        if (addedTip) {
            addedTipHash = 1;
        }
        return result + addedTipHash;
    }
}
