package map.state;

import app.confirmation.ConfirmationEvent;
import app.confirmation.ConfirmationIntent;
import app.confirmation.ConfirmationState;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * Store typed on confirmation intents, ConfirmationState and ConfirmationEvent.
 */
public interface MapReducer extends Store<ConfirmationIntent, ConfirmationState, ConfirmationEvent> {
}
