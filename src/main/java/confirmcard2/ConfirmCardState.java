/*
 * Immutable state of eight fields, four texts including a token, three flags and a timer duration;
 * ConfirmCardReducer builds each new state with copy$default, which takes every field either from
 * an existing instance or from its arguments according to a bitmask. equals and hashCode compare
 * all eight fields by value, so two states built from the same values are interchangeable.
 */
package confirmcard2;

import androidx.annotation.NonNull;

import java.util.Objects;

final public class ConfirmCardState {
    public ConfirmCardState(@NonNull final String otpText,
                            @NonNull final String phoneText,
                            @NonNull final String timerText,
                            @NonNull final String token,
                            final boolean isError,
                            final boolean isLoading,
                            final long timerDuration,
                            final boolean isTimerFinished) {
        this.otpText = otpText;
        this.phoneText = phoneText;
        this.timerText = timerText;
        this.token = token;
        this.isError = isError;
        this.isLoading = isLoading;
        this.timerDuration = timerDuration;
        this.isTimerFinished = isTimerFinished;
    }

    @NonNull
    public final String otpText;
    @NonNull
    public final String phoneText;
    @NonNull
    public final String timerText;
    @NonNull
    public final String token;

    // Проверка приход ошибки
    public final boolean isError;

    // Проверка на загрузочное состояние приложения
    public final boolean isLoading;

    /**
     * Copied from ShowText or StartTimer messages by the reducer; 0 in the default state.
     */
    public final long timerDuration;

    // Проверка на окончание таймера
    public final boolean isTimerFinished;

    public ConfirmCardState() {
        this("", "", "", "", false, false, 0, false);
    }

    /**
     * Bit values 1, 2, 4 up to 128 map to the parameters in order, otpText through
     * isTimerFinished, and a clear bit takes the argument. Example: mask 254 replaces only otpText
     * and keeps the other seven fields. Arguments at set bits are ignored, so callers may pass
     * null or 0 there.
     */
    public static ConfirmCardState copy$default(ConfirmCardState instance,
                                                String otpText,
                                                String phoneText,
                                                String timerText,
                                                String token,
                                                boolean isError,
                                                boolean isLoading,
                                                long timerDuration,
                                                boolean isTimerFinished,
                                                int mask) {
        return new ConfirmCardState(
                (mask & 1) != 0 ? instance.otpText : otpText,
                (mask & 2) != 0 ? instance.phoneText : phoneText,
                (mask & 4) != 0 ? instance.timerText : timerText,
                (mask & 8) != 0 ? instance.token : token,
                (mask & 16) != 0 ? instance.isError : isError,
                (mask & 32) != 0 ? instance.isLoading : isLoading,
                (mask & 64) != 0 ? instance.timerDuration : timerDuration,
                (mask & 128) != 0 ? instance.isTimerFinished : isTimerFinished);
    }

    @NonNull
    @Override
    public String toString() {
        return  "ConfirmCardState(otpText=" +
                this.otpText + ", phoneText=" +
                this.phoneText + ", timerText=" +
                this.timerText + ", token=" +
                this.token + ", isError=" +
                this.isError + ", isLoading=" +
                this.isLoading + ", timerDuration=" +
                this.timerDuration + ", isTimerFinished=" +
                this.isTimerFinished + ')';
    }

    @Override
    public int hashCode() {
        // Combines fields in declaration order with the usual 31 multiplier; the strings are
        // dereferenced directly, relying on the @NonNull fields never being null.
        int result = this.otpText.hashCode();
        result = result * 31 + this.phoneText.hashCode();
        result = result * 31 + this.timerText.hashCode();
        result = result * 31 + this.token.hashCode();
        result = result * 31 + (this.isError ? 1 : 0);
        result = result * 31 + (this.isLoading ? 1 : 0);
        // Folds the long into an int by XORing its high and low 32-bit halves, since >>> binds
        // before ^; for 60000 the high half is 0, so the term is 60000.
        result = result * 31 + (int)(this.timerDuration ^ this.timerDuration >>> 32);
        result = result * 31 + (this.isTimerFinished ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits to true; otherwise any non-ConfirmCardState, including
        // null, is unequal, and fields are compared in declaration order, stopping at the first
        // difference.
        if (this != other) {
            if (other instanceof ConfirmCardState) {
                ConfirmCardState that = (ConfirmCardState)other;
                if (!Objects.equals(this.otpText, that.otpText)) {
                    return false;
                } else if (!Objects.equals(this.phoneText, that.phoneText)) {
                    return false;
                } else if (!Objects.equals(this.timerText, that.timerText)) {
                    return false;
                } else if (!Objects.equals(this.token, that.token)) {
                    return false;
                } else if (this.isError != that.isError) {
                    return false;
                } else if (this.isLoading != that.isLoading) {
                    return false;
                } else if (this.timerDuration != that.timerDuration) {
                    return false;
                } else {
                    return this.isTimerFinished == that.isTimerFinished;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
