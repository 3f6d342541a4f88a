/*
 * Events about a text size: TextSizeChanged carries the new size, TextSizeReset and
 * TextSizeUnchanged share an INSTANCE, and NoChange has neither.
 */
package ui.event;

public interface TextSizeEvent {

    final class TextSizeChanged implements TextSizeEvent {
        public final float textSize;

        public TextSizeChanged(final float textSize) {
            this.textSize = textSize;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof TextSizeChanged)) return false;

            final TextSizeChanged that = (TextSizeChanged) other;
            // Float.compare, like floatToIntBits in hashCode, makes NaN equal to NaN and 0.0f
            // unequal to -0.0f, keeping equals and hashCode consistent.
            return Float.compare(this.textSize, that.textSize) == 0;
        }

        @Override
        public int hashCode() {
            return Float.floatToIntBits(textSize);
        }

        @Override
        public String toString() {
            return "NameTextSizeChanged(textSize=" + textSize + ')';
        }
    }

    final class TextSizeReset implements TextSizeEvent {
        public static final TextSizeReset INSTANCE = new TextSizeReset();
    }

    final class TextSizeUnchanged implements TextSizeEvent {
        public static final TextSizeUnchanged INSTANCE = new TextSizeUnchanged();
    }

    /**
     * With no INSTANCE and identity equality, each new NoChange() is unequal to every other, so
     * match it with instanceof.
     */
    final class NoChange implements TextSizeEvent {
    }
}
