package map.state;

import app.confirmation.OtpEvent;
import app.confirmation.TimerState;
import app.confirmation.ConfirmationState;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * Store typed on the OTP screen events, ConfirmationState and TimerState labels.
 */
public interface MapReducer extends Store<OtpEvent, ConfirmationState, TimerState> {
}
