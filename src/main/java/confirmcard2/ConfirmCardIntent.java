/*
 * Inputs ConfirmCardStore accepts as its first Store type argument: TextChanged and TimerTicked
 * carry a value, while the four click intents hold nothing and are shared through INSTANCE,
 * compared by identity since none override equals.
 */
package confirmcard2;

import androidx.annotation.NonNull;

/**
 * Действия которые происходит на экране
 */
public interface ConfirmCardIntent {
    final class TextChanged implements ConfirmCardIntent
    {
        @NonNull
        public final String text;
        public TextChanged(@NonNull final String text) {
            this.text = text;
        }
    }

    final class TimerTicked implements ConfirmCardIntent
    {
        /**
         * Passed through as given; nothing in this type checks its range or unit.
         */
        public final long duration;
        public TimerTicked(final long duration) {
            this.duration = duration;
        }
    }

    final class SubmitClicked implements ConfirmCardIntent {
        public static final SubmitClicked INSTANCE = new SubmitClicked();
    }

    final class ResendClicked implements ConfirmCardIntent {
        public static final ResendClicked INSTANCE = new ResendClicked();
    }

    final class ConfirmClicked implements ConfirmCardIntent {
        public static final ConfirmClicked INSTANCE = new ConfirmClicked();
    }

    final class BackClicked implements ConfirmCardIntent {
        public static final BackClicked INSTANCE = new BackClicked();
    }
}
