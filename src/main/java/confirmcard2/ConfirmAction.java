/*
 * Wraps a received Confirmation in ConfirmationReceived, the single action type here, whose
 * non-null confirmation field is fixed at construction.
 */
package confirmcard2;

import androidx.annotation.NonNull;

import uz.mytaxi.core.model.payment.Confirmation;

public interface ConfirmAction {
    final class ConfirmationReceived implements ConfirmAction {
        public ConfirmationReceived(@NonNull final Confirmation confirmation) {
            this.confirmation = confirmation;
        }

        @NonNull
        public final Confirmation confirmation;
    }
}
