package app.auth.confirmation;

import mvi.EventEmitter;
import mvi.ModelBinder;

/**
 * Combines ModelBinder and EventEmitter and adds no members of its own.
 */
public interface ConfirmationViewCallbacks extends ModelBinder, EventEmitter {
}
