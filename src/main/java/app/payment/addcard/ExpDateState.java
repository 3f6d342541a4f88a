/*
 * Expiry date field state: a single non-null text value, with equality and hash taken from it.
 */
package app.payment.addcard;

import kotlin.jvm.internal.Intrinsics;



public final class ExpDateState {
    public final String text;

    public ExpDateState() {
        this(0);
    }

    /**
     * Ignores the int argument; both this and the no-arg constructor start with empty text.
     */
    public ExpDateState(int i) {
        this("");
    }

    public ExpDateState(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpDateState)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, ((ExpDateState) obj).text);
    }

    @Override
    public final int hashCode() {
        // Same hash as the text itself, so empty text hashes to 0.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExpDateState(text=");
        return sb.append(this.text).append(')').toString();
    }
}
