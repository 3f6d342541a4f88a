/*
 * Events sent to the registration screen. Button clicks are dataless singletons. Other events
 * carry a value: phone text, a loading flag, or registration by phone number or by position. Value
 * events compare and hash by their field. Click events have no equals override, so they compare by
 * identity.
 */
package app.registration;

import kotlin.jvm.internal.Intrinsics;
import uz.mytaxi.core.model.Position;


public interface RegisterEvent {
    // Carries no button state; it is always reported as null
    final class NextButtonChanged implements RegisterEvent {
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NextButtonChanged)) {
                return false;
            }
            // areEqual(null, null) is always true, so any two NextButtonChanged objects are equal,
            // which fits the constant hash of 0.
            return Intrinsics.areEqual((Object) null, (Object) null);
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            // The text is fixed and does not depend on any field.
            return "NextButtonChanged(nextButtonState=null)";
        }
    }
    /**
     * Click events declare no fields or equals and rely on Object identity, so an instance made
     * with new will not equal INSTANCE.
     */
    final class ClearPhoneClicked implements RegisterEvent {
        public static final ClearPhoneClicked INSTANCE = new ClearPhoneClicked();
    }
    final class SubmitClicked implements RegisterEvent {
        public static final SubmitClicked INSTANCE = new SubmitClicked();
    }
    final class BackClicked implements RegisterEvent {
        public static final BackClicked INSTANCE = new BackClicked();
    }
    final class CountryClicked implements RegisterEvent {
        public static final CountryClicked INSTANCE = new CountryClicked();
    }
    final class HelpClicked implements RegisterEvent {
        public static final HelpClicked INSTANCE = new HelpClicked();
    }
    final class TermsClicked implements RegisterEvent {
        public static final TermsClicked INSTANCE = new TermsClicked();
    }
    final class ResendClicked implements RegisterEvent {
        public static final ResendClicked INSTANCE = new ResendClicked();
    }
    final class ShowLoading implements RegisterEvent {
        public final boolean isLoading;

        public ShowLoading() {
            // The only constructor fixes isLoading to false. Every ShowLoading therefore equals
            // every other, hashes to 0 and prints isLoading=false.
            this.isLoading = false;
        }

        @Override
        public String toString() {
            return "ShowLoading(isLoading=" + isLoading + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof also filters out null, so equals(null) is false.
            if (!(o instanceof ShowLoading)) {
                return false;
            }
            return isLoading == ((ShowLoading) o).isLoading;
        }

        @Override
        public int hashCode() {
            return isLoading ? 1 : 0;
        }
    }
    final class PhoneNumberChanged implements RegisterEvent {
        public final String text;

        public PhoneNumberChanged(String text) {
            // Rejects null text so that hashCode can use text.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        @Override
        public String toString() {
            return "PhoneNumberChanged(text=" + text + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PhoneNumberChanged)) {
                return false;
            }
            return Intrinsics.areEqual(text, ((PhoneNumberChanged) o).text);
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }

    /**
     * The constructor accepts a null position, and hashCode maps it to 0.
     */
    final class RegisterInternationalUser implements RegisterEvent {
        /**
         * May be null, in which case toString prints position=null.
         */
        public final Position position;

        public RegisterInternationalUser(Position position) {
            this.position = position;
        }

        @Override
        public String toString() {
            return "RegisterInternationalUser(position=" + position + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RegisterInternationalUser)) {
                return false;
            }
            return Intrinsics.areEqual(position, ((RegisterInternationalUser) o).position);
        }

        /**
         * Equality and hashing both tolerate null positions.
         */
        @Override
        public int hashCode() {
            return position == null ? 0 : position.hashCode();
        }
    }
    final class RegisterUser implements RegisterEvent {
        public final String phoneNumber;

        public RegisterUser(String phoneNumber) {
            // A null phone number fails here; equals, hashCode and toString all assume a non-null
            // value.
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.phoneNumber = phoneNumber;
        }

        @Override
        public String toString() {
            return "RegisterUser(phoneNumber=" + phoneNumber + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RegisterUser)) {
                return false;
            }
            // Phone numbers compare as exact strings, so formatting differences such as spaces
            // make two events unequal.
            return Intrinsics.areEqual(phoneNumber, ((RegisterUser) o).phoneNumber);
        }

        @Override
        public int hashCode() {
            return phoneNumber.hashCode();
        }
    }
}
