/*
 * Reduces the confirmation screen state. Each ScreenAction becomes a new ConfirmationState through
 * copy$default, and a bitmask chooses which fields keep their current values and which take the
 * locals set here. Bits follow argument order: 1 otpText, 2 phoneNumber, 4 timerText, 8
 * timerDuration, 16 isTimerFinished, 32 currentPosition. Any other action type throws
 * NoWhenBranchMatchedException.
 */
package map.state;

import kotlin.jvm.internal.Intrinsics;

import app.confirmation.ConfirmationState;
import app.confirmation.ScreenAction;

import kotlin.NoWhenBranchMatchedException;

import com.arkivanov.mvikotlin.core.store.Reducer;


import uz.mytaxi.core.model.Position;

public final class MapStateReducer implements Reducer {
    @Override
    public final Object reduce(Object state, Object action) {
        ConfirmationState confirmationState = (ConfirmationState) state;
        ScreenAction screenAction = (ScreenAction) action;
        Intrinsics.checkNotNullParameter(confirmationState, "<this>");
        boolean isSetPhoneNumber = screenAction instanceof ScreenAction.SetPhoneNumber;
        // These defaults reach the new state only for fields whose mask bit is clear.
        String phoneNumber = null;
        long timerDuration = 0;
        String otpText = null;
        String timerText = null;
        Position currentPosition = null;
        boolean isTimerFinished = false;
        // Each set bit keeps the current value of the matching field.
        int mask;
        if (isSetPhoneNumber) {
            ScreenAction.SetPhoneNumber setPhoneNumber = (ScreenAction.SetPhoneNumber) screenAction;
            String number = setPhoneNumber.phoneNumber;
            timerDuration = setPhoneNumber.timerDuration;
            phoneNumber = number;
            // 53 = 1+4+16+32, so only phoneNumber and timerDuration are replaced.
            mask = 53;
        } else if (screenAction instanceof ScreenAction.SetOtpText) {
            otpText = ((ScreenAction.SetOtpText) screenAction).text;
            // 62 leaves only bit 1 clear, so otpText alone changes.
            mask = 62;
        } else if (screenAction instanceof ScreenAction.SetTimerText) {
            ScreenAction.SetTimerText setTimerText = (ScreenAction.SetTimerText) screenAction;
            timerText = setTimerText.text;
            timerDuration = setTimerText.timerDuration;
            // 35 = 1+2+32 replaces timerText, timerDuration and isTimerFinished, the last with
            // false, so a new timer text also clears the finished flag.
            mask = 35;
        } else if (!Intrinsics.areEqual(screenAction, ScreenAction.ResetOtp.INSTANCE)) {
            if (!(screenAction instanceof ScreenAction.SetCurrentPosition)) {
                throw new NoWhenBranchMatchedException();
            }
            currentPosition = ((ScreenAction.SetCurrentPosition) screenAction).position;
            // 31 keeps bits 1 to 16, so only currentPosition is replaced.
            mask = 31;
        } else {
            timerText = null;
            currentPosition = null;
            isTimerFinished = true;
            // 47 leaves only bit 16 clear, so the one field replaced is isTimerFinished, which
            // becomes true.
            mask = 47;
        }
        return ConfirmationState.copy$default(confirmationState, otpText, phoneNumber, timerText, timerDuration, isTimerFinished, currentPosition, mask);
    }
}
