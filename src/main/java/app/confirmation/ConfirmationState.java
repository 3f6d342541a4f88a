/*
 * Immutable snapshot of the confirmation screen: the entered code, the phone number, the countdown
 * text and length, whether the countdown ended, and the current position. Changes are made by
 * building a new instance, usually through copy$default, which keeps or replaces each field
 * according to a bit mask. equals, hashCode and toString cover the same six fields, so two states
 * with equal fields are interchangeable in sets, maps or when skipping duplicate updates.
 */
package app.confirmation;



import uz.mytaxi.core.model.Position;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationState {

    public final Position currentPosition;
    public final boolean isTimerFinished;
    public final String otpText;
    public final String phoneNumber;
    public final String timerText;
    public final long timerDuration;

    /**
     * Delegates to the flags constructor, which yields the blank starting state.
     */
    public ConfirmationState() {
        this(0);
    }

    /**
     * The flags value is ignored: every call yields empty strings, a zero duration, an unfinished
     * timer and no position.
     */
    public ConfirmationState(int flags) {
        this("", "", "", 0L, false, null);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination in the order otpText, phoneNumber, timerText,
        // timerDuration, isTimerFinished, currentPosition, covering exactly the fields equals
        // compares.
        int phoneHash = (this.phoneNumber.hashCode() + this.otpText.hashCode() * 31) * 31;
        int timerTextHash = (this.timerText.hashCode() + phoneHash) * 31;
        long hashCode = this.timerDuration;
        // The long duration is folded into an int by XOR-ing its high and low 32 bits; true adds 1
        // and false adds 0.
        int partial = (((timerTextHash + ((int) (hashCode ^ (hashCode >>> 32)))) * 31) + (this.isTimerFinished ? 1 : 0)) * 31;
        Position position = this.currentPosition;
        return partial + (position == null ? 0 : position.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ConfirmationState(otpText=");
        builder.append(this.otpText);
        builder.append(", phoneNumber=");
        builder.append(this.phoneNumber);
        builder.append(", timerText=");
        builder.append(this.timerText);
        builder.append(", timerDuration=");
        builder.append(this.timerDuration);
        builder.append(", isTimerFinished=");
        builder.append(this.isTimerFinished);
        builder.append(", currentPosition=");
        builder.append(this.currentPosition);
        builder.append(')');
        return builder.toString();
    }

    public ConfirmationState(String otpText, String phoneNumber, String timerText, long timerDuration, boolean isTimerFinished, Position currentPosition) {
        Intrinsics.checkNotNullParameter(otpText, "otpText");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(timerText, "timerText");
        this.otpText = otpText;
        this.phoneNumber = phoneNumber;
        this.timerText = timerText;
        this.timerDuration = timerDuration;
        this.isTimerFinished = isTimerFinished;
        this.currentPosition = currentPosition;
    }

    /**
     * Each set bit in mask keeps the existing field and each clear bit takes the argument: 1
     * otpText, 2 phoneNumber, 4 timerText, 8 timerDuration, 16 isTimerFinished, 32
     * currentPosition. Example: mask 61, all bits except 2, replaces only phoneNumber.
     */
    public static ConfirmationState copy$default(ConfirmationState confirmationState, String newOtpText, String newPhoneNumber, String newTimerText, long newTimerDuration, boolean newIsTimerFinished, Position newCurrentPosition, int mask) {
        Position currentPosition;
        String otpText = (mask & 1) != 0 ? confirmationState.otpText : newOtpText;
        String phoneNumber = (mask & 2) != 0 ? confirmationState.phoneNumber : newPhoneNumber;
        String timerText = (mask & 4) != 0 ? confirmationState.timerText : newTimerText;
        long timerDuration = (mask & 8) != 0 ? confirmationState.timerDuration : newTimerDuration;
        boolean isTimerFinished = (mask & 16) != 0 ? confirmationState.isTimerFinished : newIsTimerFinished;
        if ((mask & 32) != 0) {
            currentPosition = confirmationState.currentPosition;
        } else {
            currentPosition = newCurrentPosition;
        }
        // Throws a NullPointerException for a null source state, even when mask is 0 and no field
        // was read from it.
        confirmationState.getClass();
        // Checked again here because a clear bit lets a caller pass null for any of the three
        // strings.
        Intrinsics.checkNotNullParameter(otpText, "otpText");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(timerText, "timerText");
        return new ConfirmationState(otpText, phoneNumber, timerText, timerDuration, isTimerFinished, currentPosition);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfirmationState)) {
            return false;
        }
        ConfirmationState confirmationState = (ConfirmationState) other;
        if (!Intrinsics.areEqual(this.otpText, confirmationState.otpText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, confirmationState.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timerText, confirmationState.timerText)) {
            return false;
        }
        if (this.timerDuration != confirmationState.timerDuration) {
            return false;
        }
        if (this.isTimerFinished != confirmationState.isTimerFinished) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentPosition, confirmationState.currentPosition)) {
            return false;
        }
        return true;
    }
}
