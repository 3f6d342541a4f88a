/*
 * User intents for the add-card screen, typed as AddCardAction and sent into the store. Events
 * without data are singleton classes reached through their instance field, while the text-change
 * events and the scanned-card event carry a payload. CardNumberTextChanged and ExpDateTextChanged
 * compare by their text. CvvTextChanged and CardScanned define no equals, so two instances built
 * separately never compare equal.
 */
package app.payment.addcard;

import kotlin.jvm.internal.Intrinsics;

import uz.mytaxi.core.model.payment.ScannedCard;



public interface AddCardAction {
    public final class BackClicked implements AddCardAction {
        /**
         * Shared instance of a class with no fields and no equals override, so only this same
         * object equals itself and the class type is what identifies the event.
         */
        public static final BackClicked instance = new BackClicked();
    }

    public final class CardNumberTextChanged implements AddCardAction {
        public final String text;

        public CardNumberTextChanged(String text) {
            // Fails fast on null text, so hashCode below never dereferences null.
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CardNumberTextChanged)) {
                return false;
            }
            // Two events with equal text are equal, which matches hashCode, which also uses the
            // text alone.
            return Intrinsics.areEqual(this.text, ((CardNumberTextChanged) obj).text);
        }

        @Override
        public final int hashCode() {
            return this.text.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("CardNumberTextChanged(text=");
            return sb.append(this.text).append(')').toString();
        }
    }

    public final class CardScanned implements AddCardAction {
        public final ScannedCard scannedCard;

        public CardScanned(ScannedCard scannedCard) {
            Intrinsics.checkNotNullParameter(scannedCard, "scannedCard");
            this.scannedCard = scannedCard;
        }
    }

    public final class ConfirmClicked implements AddCardAction {
        public static final ConfirmClicked instance = new ConfirmClicked();
    }

    public final class ClearClicked implements AddCardAction {
        public static final ClearClicked instance = new ClearClicked();
    }

    public final class CvvTextChanged implements AddCardAction {
        public final String text;

        public CvvTextChanged(String text) {
            // Unlike the other text events, no null check runs here and no equals is defined, so
            // this event compares by identity.
            this.text = text;
        }
    }

    public final class ExpDateTextChanged implements AddCardAction {
        public final String text;

        public ExpDateTextChanged(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ExpDateTextChanged)) {
                return false;
            }
            return Intrinsics.areEqual(this.text, ((ExpDateTextChanged) obj).text);
        }

        @Override
        public final int hashCode() {
            return this.text.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("ExpDateTextChanged(text=");
            return sb.append(this.text).append(')').toString();
        }
    }

    public final class ScanCardClicked implements AddCardAction {
        public static final ScanCardClicked instance = new ScanCardClicked();
    }
}
