/*
 * Counts down to the next allowed resend and reports each step to the confirmation view as events.
 * Ticks dispatch TimerStarted with the time left, and the end dispatches Clear.
 */
package app.auth.confirmation;

import android.os.CountDownTimer;

import app.confirmation.OtpEvent;

import uz.mytaxi.feature.auth.confirmation.presentation.ConfirmationViewImpl;

public final class ResendCountDownTimer extends CountDownTimer {
    public final ConfirmationViewImpl view;

    public ResendCountDownTimer(long millisInFuture, ConfirmationViewImpl view) {
        // The tick interval is 1000 ms. For example, 60000 ms gives about one TimerStarted per
        // second with the remaining milliseconds.
        super(millisInFuture, 1000);
        this.view = view;
    }

    @Override
    public void onFinish() {
        // Clear is sent once, when the countdown ends.
        this.view.dispatch(OtpEvent.Clear.INSTANCE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.view.dispatch(new OtpEvent.TimerStarted(millisUntilFinished));
    }
}
