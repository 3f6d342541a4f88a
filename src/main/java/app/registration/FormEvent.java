/*
 * Events raised while the form is edited: phone text changes, country and hint changes,
 * next-button state and error messages. Each variant is an immutable holder of a single value. Its
 * equals, hashCode and toString are derived from that value alone, so two events of the same type
 * with equal values compare equal.
 */
package app.registration;

import kotlin.jvm.internal.Intrinsics;
import app.phone.CountryState;
import app.phone.NextButtonState;


public interface FormEvent {
    /**
     * Stores the text unchanged; no trimming or format check is done here.
     */
    final class PhoneNumberTextChanged implements FormEvent {
        public final String text;

        public PhoneNumberTextChanged(String text) {
            // A null text fails here, which lets hashCode call text.hashCode() without a null
            // check.
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        @Override
        public String toString() {
            return "PhoneNumberTextChanged(text=" + text + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The instanceof test also rejects null and every other FormEvent variant before the
            // cast.
            if (!(o instanceof PhoneNumberTextChanged)) {
                return false;
            }
            // Intrinsics.areEqual compares with equals and treats two nulls as equal.
            return Intrinsics.areEqual(text, ((PhoneNumberTextChanged) o).text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }
    /**
     * The constructor accepts a null country state, which hashes to 0.
     */
    final class CountryChanged implements FormEvent {
        /**
         * Two events that both hold a null state are equal, since areEqual treats null as equal to
         * null.
         */
        public final CountryState countryState;

        public CountryChanged(CountryState countryState) {
            this.countryState = countryState;
        }

        @Override
        public String toString() {
            // A null state prints as the word null.
            return "CountryChanged(countryState=" + countryState + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CountryChanged)) {
                return false;
            }
            return Intrinsics.areEqual(countryState, ((CountryChanged) o).countryState);
        }

        @Override
        public int hashCode() {
            return countryState == null ? 0 : countryState.hashCode();
        }
    }
    final class HintVisibilityChanged implements FormEvent {
        public final boolean isVisible;

        public HintVisibilityChanged(boolean isVisible) {
            this.isVisible = isVisible;
        }

        @Override
        public String toString() {
            return "HintVisibilityChanged(isVisible=" + isVisible + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HintVisibilityChanged)) {
                return false;
            }
            return isVisible == ((HintVisibilityChanged) o).isVisible;
        }

        @Override
        public int hashCode() {
            // Only two hash values exist: true hashes to 1 and false to 0, in step with the
            // boolean comparison in equals.
            return isVisible ? 1 : 0;
        }
    }

    final class NextButtonChanged implements FormEvent {
        public final NextButtonState nextButtonState;

        /**
         * There is no null check here. equals copes with a null state, but hashCode calls
         * nextButtonState.hashCode() directly, so an instance that gets hashed needs a non-null
         * state.
         */
        public NextButtonChanged(NextButtonState nextButtonState) {
            this.nextButtonState = nextButtonState;
        }

        @Override
        public String toString() {
            return "NextButtonChanged(nextButtonState=" + nextButtonState + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NextButtonChanged)) {
                return false;
            }
            return Intrinsics.areEqual(nextButtonState, ((NextButtonChanged) o).nextButtonState);
        }

        @Override
        public int hashCode() {
            return nextButtonState.hashCode();
        }
    }
    /**
     * The message may be null for equality, toString and hashCode; a null message hashes to 0.
     */
    final class RegistrationErrorOccurred implements FormEvent {
        public final String message;

        public RegistrationErrorOccurred(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // A null message prints as the word null.
            return "RegistrationErrorOccurred(message=" + message + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RegistrationErrorOccurred)) {
                return false;
            }
            return Intrinsics.areEqual(message, ((RegistrationErrorOccurred) o).message);
        }

        @Override
        public int hashCode() {
            return message == null ? 0 : message.hashCode();
        }
    }
}
