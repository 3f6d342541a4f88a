/*
 * Results that ConfirmCardReducer folds into ConfirmCardState, each message replacing only its own
 * fields: SetLoading sets isLoading, ShowText sets timerText and timerDuration and clears
 * isTimerFinished, StartTimer sets phoneText, token and timerDuration, and HideTimer marks the
 * timer finished.
 */
package confirmcard2;

import androidx.annotation.NonNull;

/**
 * The result of the Action (Intent)
 * Сообщение с результатом
 */
public interface ConfirmCardMessage {
    final class ShowError implements ConfirmCardMessage {
        public ShowError(@NonNull final String text) {
            this.text = text;
        }

        @NonNull
        public final String text;
    }

    final class ShowText implements ConfirmCardMessage {
        public ShowText(final long timerDuration, @NonNull final String text) {
            this.text = text;
            this.timerDuration = timerDuration;
        }

        public final long timerDuration;

        @NonNull
        public final String text;
    }

    final class StartTimer implements ConfirmCardMessage {
        public StartTimer(final long timerDuration,
                          @NonNull final String phoneText,
                          @NonNull final String token) {
            this.phoneText = phoneText;
            this.token = token;
            this.timerDuration = timerDuration;
        }

        public final long timerDuration;

        @NonNull
        public final String phoneText;

        @NonNull
        public final String token;
    }

    final class SetLoading implements ConfirmCardMessage {
        public SetLoading(final boolean isLoading) {
            this.isLoading = isLoading;
        }

        public final boolean isLoading;
    }

    final class HideTimer implements ConfirmCardMessage {
        public static final HideTimer INSTANCE = new HideTimer();
    }

    /**
     * The reducer recognises Dismiss by equality with INSTANCE, which here means identity, so a
     * separately constructed Dismiss falls to its unmatched branch and throws; dispatch only
     * INSTANCE. It sets isError to true and isLoading to false.
     */
    final class Dismiss implements ConfirmCardMessage {
        public static final Dismiss INSTANCE = new Dismiss();
    }
}
