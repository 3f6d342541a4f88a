/*
 * Counts down the card confirmation time: each tick sends the remaining milliseconds to the view,
 * and when time runs out it dispatches the ConfirmClicked intent.
 */
package confirmcard;

import android.os.CountDownTimer;

import confirmcard2.ConfirmCardIntent;

import uz.mytaxi.feature.payment.confirm_card.presentation.ConfirmCardViewImpl;

public final class CardCountdownTimer extends CountDownTimer {
    public CardCountdownTimer(long millisInFuture, ConfirmCardViewImpl view) {
        // The interval is fixed at one second, so a start of 60000 ms gives about sixty ticks.
        super(millisInFuture, 1000L);
        this.view = view;
    }

    public final ConfirmCardViewImpl view;

    @Override
    public void onTick(long millisUntilFinished) {
        view.dispatch(new ConfirmCardIntent.TimerTicked(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        view.dispatch(ConfirmCardIntent.ConfirmClicked.INSTANCE);
    }
}
