/*
 * Defines the effect types the card-editing store emits: three stateless ones shared as single
 * instances, which have no equals and so compare by identity, and ShowCardError, which carries an
 * integer code and a card number.
 */
package app.cardedit;

import kotlin.jvm.internal.Intrinsics;

public interface EditCardEffect {

    final class Finish implements EditCardEffect {

        public static final EditCardEffect.Finish instance = new EditCardEffect.Finish();
    }

    final class Submit implements EditCardEffect {

        public static final EditCardEffect.Submit instance = new EditCardEffect.Submit();
    }

    final class Dismiss implements EditCardEffect {

        public static final EditCardEffect.Dismiss instance = new EditCardEffect.Dismiss();
    }

    final class ShowCardError implements EditCardEffect {

        public final int code;

        public final String cardNumber;

        /**
         * Rejects a null card number at construction, while the code is stored as any int value
         * without a check.
         */
        public ShowCardError(int code, String cardNumber) {
            Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
            this.code = code;
            this.cardNumber = cardNumber;
        }
    }
}
