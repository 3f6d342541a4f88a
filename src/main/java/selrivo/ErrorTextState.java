/*
 * Immutable error-text value made of a message and a visibility flag. Objects with the same text
 * and flag are equal and hash equally.
 */
package selrivo;

import kotlin.jvm.internal.Intrinsics;


public final class ErrorTextState {
    public ErrorTextState(String text, boolean isVisible) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.isVisible = isVisible;
    }

    public ErrorTextState() {
        this(0);
    }

    /**
     * The default is an empty, hidden message. The int argument is ignored, and the no-argument
     * constructor delegates here.
     */
    public ErrorTextState(int ignored) {
        this("", false);
    }

    public final String text;
    public final boolean isVisible;

    @Override
    public final String toString() {
        return new StringBuilder("ErrorTextState(text=").append(text)
                .append(", isVisible=").append(isVisible).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorTextState)) {
            return false;
        }
        ErrorTextState other = (ErrorTextState) o;
        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }
        return isVisible == other.isVisible;
    }

    @Override
    public final int hashCode() {
        // Multiplies the text's hash by 31 and adds 1 when the error is visible, so the same text
        // shown and hidden hashes one apart.
        int result = text.hashCode() * 31;
        return result + (isVisible ? 1 : 0);
    }
}
