/*
 * One-shot outputs of the add-card store, typed as its label type, for navigation, keyboard,
 * loading, error, success and filling the card fields. Effects without data are singletons reached
 * through instance. CardAdded carries a Confirmation and ShowError carries a message string, and
 * both compare by identity. SetCardDetail is the only effect with value equality, and that
 * equality is built from both its fields.
 */
package app.payment.addcard;

import kotlin.jvm.internal.Intrinsics;

import uz.mytaxi.core.model.payment.Confirmation;



public interface AddCardEffect {

    public final class CardAdded implements AddCardEffect {
        public final Confirmation confirmation;

        public CardAdded(Confirmation confirmation) {
            this.confirmation = confirmation;
        }
    }

    public final class HideKeyboard implements AddCardEffect {
        public static final HideKeyboard instance = new HideKeyboard();
    }

    public final class NavigateBack implements AddCardEffect {
        public static final NavigateBack instance = new NavigateBack();
    }

    public final class SetCardDetail implements AddCardEffect {
        public final String cardNumber;
        public final String expDate;

        public SetCardDetail(String cardNumber, String expDate) {
            // Only expDate is null-checked; cardNumber may be null, and equals, hashCode and
            // toString all handle that case.
            Intrinsics.checkNotNullParameter(expDate, "expDate");
            this.cardNumber = cardNumber;
            this.expDate = expDate;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SetCardDetail)) {
                return false;
            }
            SetCardDetail setCardDetail = (SetCardDetail) obj;
            if (!Intrinsics.areEqual(this.cardNumber, setCardDetail.cardNumber)) {
                return false;
            }
            return Intrinsics.areEqual(this.expDate, setCardDetail.expDate);
        }

        @Override
        public final int hashCode() {
            // The hash is the cardNumber hash times 31 plus the expDate hash, with a null
            // cardNumber counting as 0; cardNumber null and expDate "" give 0 + 0 = 0.
            return this.expDate.hashCode() + ((this.cardNumber == null ? 0 : this.cardNumber.hashCode()) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("SetCardDetail(cardNumber=");
            sb.append(this.cardNumber);
            sb.append(", expDate=");
            // StringBuilder prints a null cardNumber as the text null.
            return sb.append(this.expDate).append(')').toString();
        }
    }

    public final class ShowError implements AddCardEffect {
        public final String error;

        public ShowError(String error) {
            this.error = error;
        }
    }

    public final class ShowLoading implements AddCardEffect {
        public static final ShowLoading instance = new ShowLoading();
    }

    public final class ShowScanner implements AddCardEffect {
        public static final ShowScanner instance = new ShowScanner();
    }

    public final class ShowSuccess implements AddCardEffect {
        public static final ShowSuccess instance = new ShowSuccess();
    }
}
