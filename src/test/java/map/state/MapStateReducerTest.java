/*
 * Checks the confirmation-screen reducer: each call takes a state and an action and returns the
 * next state, so the tests chain calls by feeding one result into the next.
 */
package map.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.confirmation.ConfirmationState;
import app.confirmation.ScreenAction;

import org.junit.Test;

public class MapStateReducerTest {

    private final MapStateReducer reducer = new MapStateReducer();

    /**
     * Casts the reducer's result back to the confirmation state so its fields can be read
     * directly.
     */
    private ConfirmationState reduce(ConfirmationState state, ScreenAction action) {
        return (ConfirmationState) reducer.reduce(state, action);
    }

    @Test
    public void aPhoneNumberStartsTheMinuteAndKeepsTheTypedCode() {
        ConfirmationState typed = reduce(new ConfirmationState(), new ScreenAction.SetOtpText("12"));

        // Setting the phone number starts a 60000 ms timer but must not clear the code already
        // typed.
        ConfirmationState state = reduce(typed, new ScreenAction.SetPhoneNumber("+998 90 123 45 67"));

        assertEquals("+998 90 123 45 67", state.phoneNumber);
        assertEquals(60000L, state.timerDuration);
        assertEquals("12", state.otpText);
    }

    @Test
    public void aTickShowsTheTimerAndTheResetEndsIt() {
        ConfirmationState ticking = reduce(new ConfirmationState(), new ScreenAction.SetTimerText(59000L, "00:59"));
        assertEquals("00:59", ticking.timerText);
        assertEquals(59000L, ticking.timerDuration);
        assertFalse(ticking.isTimerFinished);

        // The reset only marks the timer finished; the last shown timer text stays.
        ConfirmationState finished = reduce(ticking, ScreenAction.ResetOtp.INSTANCE);

        assertTrue(finished.isTimerFinished);
        assertEquals("00:59", finished.timerText);
    }
}
