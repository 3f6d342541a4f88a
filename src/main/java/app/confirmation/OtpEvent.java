/*
 * User and timer events raised on the one-time-code screen. Events without data are singletons
 * reached through INSTANCE, while OtpTextChanged carries the typed text and TimerStarted the
 * countdown length.
 */
package app.confirmation;



import kotlin.jvm.internal.Intrinsics;

public interface OtpEvent {

    /**
     * Stateless, so the shared INSTANCE is the only one needed; equality falls back to identity.
     */
    public static final class Confirm implements OtpEvent {
        public static final Confirm INSTANCE = new Confirm();
    }

    public static final class Close implements OtpEvent {
        public static final Close INSTANCE = new Close();
    }

    public static final class Back implements OtpEvent {
        public static final Back INSTANCE = new Back();
    }

    public static final class OtpTextChanged implements OtpEvent {
        public final String text;

        /**
         * The printed label is spelled OTPTextChanged, unlike the class name.
         */
        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("OTPTextChanged(text=");
            return builder.append(this.text).append(')').toString();
        }

        public OtpTextChanged(String text) {
            // The text must be non-null; an empty string is accepted.
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OtpTextChanged)) {
                return false;
            }
            OtpTextChanged otpTextChanged = (OtpTextChanged) other;
            if (!Intrinsics.areEqual(this.text, otpTextChanged.text)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.text.hashCode();
        }
    }

    public static final class Resend implements OtpEvent {
        public static final Resend INSTANCE = new Resend();
    }

    public static final class Clear implements OtpEvent {
        public static final Clear INSTANCE = new Clear();
    }

    /**
     * Has no equals override, so two events with the same duration are not equal.
     */
    public static final class TimerStarted implements OtpEvent {
        public final long duration;

        public TimerStarted(long duration) {
            this.duration = duration;
        }
    }
}
