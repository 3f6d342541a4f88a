/*
 * Events describing screen state: ScreenStateChanged carries a name plus whether the next and
 * clear controls are enabled, and ErrorStateChanged carries an error text and its visibility. Both
 * compare and hash by all their fields, so repeated identical events are equal.
 */
package ui.event;

import androidx.annotation.NonNull;

public interface ScreenStateEvent {

    final class ScreenStateChanged implements ScreenStateEvent {
        @NonNull
        public final String name;
        public final boolean isNextButtonEnabled;
        public final boolean isClearEnabled;

        public ScreenStateChanged(@NonNull final String name,
                                  final boolean isNextButtonEnabled,
                                  final boolean isClearEnabled) {
            this.name = name;
            this.isNextButtonEnabled = isNextButtonEnabled;
            this.isClearEnabled = isClearEnabled;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof ScreenStateChanged)) return false;

            final ScreenStateChanged that = (ScreenStateChanged) other;
            // name.equals is called on this side without a null check, relying on the @NonNull
            // constructor argument.
            return name.equals(that.name) &&
                    isNextButtonEnabled == that.isNextButtonEnabled &&
                    isClearEnabled == that.isClearEnabled;
        }

        @Override
        public int hashCode() {
            // Booleans contribute 1 or 0 in declaration order; for name "" with both flags true
            // the hash is (0*31+1)*31+1 = 32.
            int result = name.hashCode();
            result = 31 * result + (isNextButtonEnabled ? 1 : 0);
            result = 31 * result + (isClearEnabled ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ScreenStateChanged(name=" + name +
                    ", isNextButtonEnabled=" + isNextButtonEnabled +
                    ", isClearEnabled=" + isClearEnabled + ')';
        }
    }

    final class ErrorStateChanged implements ScreenStateEvent {
        @NonNull
        public final String text;
        public final boolean isVisible;

        public ErrorStateChanged(@NonNull final String text, final boolean isVisible) {
            this.text = text;
            this.isVisible = isVisible;
        }

        /**
         * The no-argument form gives an empty, hidden error, which equals any other
         * ErrorStateChanged("", false).
         */
        public ErrorStateChanged() {
            this("", false);
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof ErrorStateChanged)) return false;

            final ErrorStateChanged that = (ErrorStateChanged) other;
            return text.equals(that.text) && isVisible == that.isVisible;
        }

        @Override
        public int hashCode() {
            // "" with isVisible false hashes to 0 and with true to 1, because the empty string's
            // hashCode is 0.
            final int result = text.hashCode();
            return result * 31 + (isVisible ? 1 : 0);
        }

        @Override
        public String toString() {
            return "ErrorStateChanged(text=" + text + ", isVisible=" + isVisible + ')';
        }
    }
}
