/*
 * Commands that change what the confirmation screen shows: the code text, the phone number with a
 * countdown length, the current position, a code reset, and the countdown text. Only
 * SetCurrentPosition defines value equality; ResetOtp is a singleton and the others compare by
 * identity.
 */
package app.confirmation;


import uz.mytaxi.core.model.Position;

import kotlin.jvm.internal.Intrinsics;

public interface ScreenAction {

    public static final class SetOtpText implements ScreenAction {
        public final String text;

        public SetOtpText(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }
    }

    /**
     * Carries a phone number together with the countdown length to use for it.
     */
    public static final class SetPhoneNumber implements ScreenAction {
        public final String phoneNumber;
        public final long timerDuration;

        public SetPhoneNumber(String phoneText) {
            Intrinsics.checkNotNullParameter(phoneText, "phoneText");
            this.phoneNumber = phoneText;
            // Always 60000 ms, that is 60 seconds; the constructor offers no way to choose another
            // length.
            this.timerDuration = 60000L;
        }
    }

    public static final class SetCurrentPosition implements ScreenAction {
        public final Position position;

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("SetCurrentPosition(position=");
            builder.append(this.position);
            builder.append(')');
            return builder.toString();
        }

        /**
         * The position may be null here; equals and hashCode both handle it.
         */
        public SetCurrentPosition(Position position) {
            this.position = position;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetCurrentPosition)) {
                return false;
            }
            SetCurrentPosition setCurrentPosition = (SetCurrentPosition) other;
            if (!Intrinsics.areEqual(this.position, setCurrentPosition.position)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A null position hashes to 0, consistent with equals treating two nulls as equal.
            return this.position == null ? 0 : this.position.hashCode();
        }
    }

    public static final class ResetOtp implements ScreenAction {
        public static final ResetOtp INSTANCE = new ResetOtp();
    }

    public static final class SetTimerText implements ScreenAction {
        public final String text;
        public final long timerDuration;

        /**
         * The arguments come duration first, then text, the reverse of the field order.
         */
        public SetTimerText(long timerDuration, String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.timerDuration = timerDuration;
        }
    }
}
