/*
 * One-off outputs of ConfirmCardStore, its third Store type argument: Confirmed carries a
 * Confirmation, while Resent, Idle, Finished and Closed hold no data and share one INSTANCE each.
 */
package confirmcard2;

import androidx.annotation.NonNull;

import uz.mytaxi.core.model.payment.Confirmation;

/**
 * События, которые отправляет {@link ConfirmCardStore}
 */
public interface ConfirmCardEffect {
    final class Confirmed implements ConfirmCardEffect {
        @NonNull
        public final Confirmation confirmation;

        public Confirmed(@NonNull final Confirmation confirmation) {
            this.confirmation = confirmation;
        }
    }

    /**
     * The no-data effects keep Object's identity equality, so a separately constructed one never
     * equals INSTANCE; match them with instanceof or against INSTANCE.
     */
    final class Resent implements ConfirmCardEffect {
        public static final Resent INSTANCE = new Resent();
    }

    final class Idle implements ConfirmCardEffect {
        public static final Idle INSTANCE = new Idle();
    }

    final class Finished implements ConfirmCardEffect {
        public static final Finished INSTANCE = new Finished();
    }

    final class Closed implements ConfirmCardEffect {
        public static final Closed INSTANCE = new Closed();
    }
}
