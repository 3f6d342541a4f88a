/*
 * CVV field state: the entered text and a visibility flag, compared and hashed by both.
 */
package app.payment.addcard;

import kotlin.jvm.internal.Intrinsics;


public final class CvvState {
    public final String text;
    public final boolean isVisible;

    public CvvState() {
        this(0);
    }

    /**
     * The int argument is ignored; both this and the no-arg constructor yield empty text that is
     * hidden.
     */
    public CvvState(int i) {
        this("", false);
    }

    public CvvState(String text, boolean isVisible) {
        // Rejects null text, so equals and hashCode never dereference null.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CvvState)) {
            return false;
        }
        CvvState cvvState = (CvvState) obj;
        if (!Intrinsics.areEqual(this.text, cvvState.text)) {
            return false;
        }
        return this.isVisible == cvvState.isVisible;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.text.hashCode() * 31;
        boolean visible = this.isVisible;
        // Ends as 1 when visible and 0 when hidden.
        int visibleHash = 1;
        if (!visible) {
            visibleHash = visible ? 1 : 0;
        }
        // For example, empty visible text gives 0 * 31 + 1 = 1, and empty hidden text gives 0.
        return hashCode + visibleHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CvvState(text=");
        sb.append(this.text);
        sb.append(", isVisible=");
        return sb.append(this.isVisible).append(')').toString();
    }
}
