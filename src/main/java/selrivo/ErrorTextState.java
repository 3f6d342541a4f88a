package selrivo;

import zi.f_2;

/**
 * Immutable error label state. Equality compares both the text and the visibility.
 */
public final class ErrorTextState {
    public ErrorTextState(String text, boolean isVisible) {
        f_2.h("text", text);
        this.text = text;
        this.isVisible = isVisible;
    }

    public ErrorTextState() {
        this(0);
    }

    /**
     * The int is never read. It gives empty, hidden text.
     */
    public ErrorTextState(int ignored) {
        this("", false);
    }

    public final String text;
    public final boolean isVisible;

    @Override
    public final String toString() {
        return android.support.v4.media.d_2.h(android.support.v4.media.d_2.j("ErrorTextState(text=").append(text)
                .append(", isVisible="), isVisible, ')');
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
        if (!f_2.c(text, other.text)) {
            return false;
        }
        return isVisible == other.isVisible;
    }

    @Override
    public final int hashCode() {
        // Shown and hidden copies of the same text hash exactly 1 apart.
        int result = text.hashCode() * 31;
        return result + (isVisible ? 1 : 0);
    }
}
