/*
 * Handles the OTP confirmation screen. Setup actions and user intents come in; state changes leave
 * through dispatch, and timer labels leave through publish. On setup it stores the optional
 * current position, stores a value from the confirmation repository as the phone number, and
 * starts the timer with a Running label. The Back and Resend intents launch coroutines in the
 * executor's scope that run suspending helpers, and those helpers report labels back through
 * publishLabel. Each intent reads one state snapshot at its start, so launched work sees the state
 * as it was when the intent arrived.
 */
package uz.mytaxi.feature.auth.confirmation.store;

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor;

import repository3.RemoteService;
import repository3.PlaceRepository;
import repository3.PositionService;

import app.codec.StringUtils;

import uz.mytaxi.core.model.Position;

import app.confirmation.ConfirmationAction;
import app.confirmation.ConfirmationState;
import app.confirmation.OtpEvent;
import app.confirmation.ScreenAction;
import app.confirmation.TimerState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

public final class ConfirmationExecutor extends CoroutineExecutor<OtpEvent, ConfirmationAction, ConfirmationState, ScreenAction, TimerState> {
    public final RemoteService confirmationRepository;
    public final PositionService registrationRepository;
    public final PlaceRepository favouriteAddressesRepository;

    /**
     * Every dependency is null-checked before any field is assigned, so a null argument throws
     * before the executor can be used.
     */
    public ConfirmationExecutor(RemoteService confirmationRepository, PositionService registrationRepository, PlaceRepository favouriteAddressesRepository) {
        Intrinsics.checkNotNullParameter(confirmationRepository, "confirmationRepository");
        Intrinsics.checkNotNullParameter(registrationRepository, "registrationRepository");
        Intrinsics.checkNotNullParameter(favouriteAddressesRepository, "favouriteAddressesRepository");

        this.confirmationRepository = confirmationRepository;
        this.registrationRepository = registrationRepository;
        this.favouriteAddressesRepository = favouriteAddressesRepository;
    }

    @Override
    protected final void executeAction(ConfirmationAction action, Function0<? extends ConfirmationState> getState) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(getState, "getState");

        // Any other action type is ignored, so setup happens only when SetUpConfirmation arrives.
        if (action instanceof ConfirmationAction.SetUpConfirmation) {
            Position position = ((ConfirmationAction.SetUpConfirmation) action).currentPosition;

            // A null position skips both the log line and the dispatch, leaving whatever position
            // the state already holds.
            if (position != null) {
                Timber.d(String.valueOf(position));
                dispatch(new ScreenAction.SetCurrentPosition(position));
            }

            // The value returned by the confirmation repository's getBaseUrl is dispatched as the
            // phone number, with or without a position.
            dispatch(new ScreenAction.SetPhoneNumber(confirmationRepository.getBaseUrl()));
            // The Running label is published only after both setup dispatches, so listeners see it
            // once the state updates have been sent.
            publish(new TimerState.Running());
        }
    }

    @Override
    protected final void executeIntent(OtpEvent intent, Function0<? extends ConfirmationState> getState) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(getState, "getState");

        // One snapshot serves the whole intent, including the lambdas launched below.
        ConfirmationState state = getState.invoke();

        // Confirm and Close both publish Idle to stop the timer and change no state.
        if (Intrinsics.areEqual(intent, OtpEvent.Confirm.INSTANCE) || Intrinsics.areEqual(intent, OtpEvent.Close.INSTANCE)) {
            publish(TimerState.Idle.INSTANCE);
        } else if (intent instanceof OtpEvent.Back) {
            // The code is taken from the snapshot now, so typing that arrives while the coroutine
            // runs does not change the submitted code.
            String code = state.otpText;

            BuildersKt.launch(
                    getScope(),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> ConfirmationExecutorConfirmPhoneNumberKt.confirmPhoneNumber(this, code, continuation)
            );
        } else if (intent instanceof OtpEvent.OtpTextChanged) {
            String text = ((OtpEvent.OtpTextChanged) intent).text;

            dispatch(new ScreenAction.SetOtpText(text));
        } else if (Intrinsics.areEqual(intent, OtpEvent.Clear.INSTANCE)) {
            dispatch(ScreenAction.ResetOtp.INSTANCE);
        } else if (intent instanceof OtpEvent.TimerStarted) {
            long milliseconds = ((OtpEvent.TimerStarted) intent).duration;
            // Integer division truncates, so 125999 ms gives 125 s, then 2 minutes and 5 remaining
            // seconds, and each part is formatted by formatTimePart before being joined with a
            // colon.
            long seconds = milliseconds / 1000;
            long minutes = seconds / 60;
            long remainingSeconds = seconds % 60;
            String formattedMinutes = StringUtils.formatTimePart(minutes);
            String formattedSeconds = StringUtils.formatTimePart(remainingSeconds);

            String timerText = formattedMinutes + ":" + formattedSeconds;

            // The raw milliseconds travel with the text so the state keeps both.
            dispatch(new ScreenAction.SetTimerText(milliseconds, timerText));
        } else if (Intrinsics.areEqual(intent, OtpEvent.Resend.INSTANCE)) {
            // Resend hands the full snapshot to the suspending helper; intents that match no
            // branch do nothing.
            BuildersKt.launch(
                    getScope(),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> ConfirmationExecutorExecuteIntentKt.executeIntent(this, state, continuation)
            );
        }
    }

    /** For the suspending pieces of this executor, which cannot reach publish themselves. */
    public final void publishLabel(TimerState label) {
        publish(label);
    }
}
