package app.auth.confirmation;

import app.confirmation.ConfirmationState;
import app.confirmation.OtpEvent;

import com.arkivanov.mvikotlin.core.view.ViewEvents;
import com.arkivanov.mvikotlin.core.view.ViewRenderer;

/**
 * Combines ViewRenderer and ViewEvents and adds no members of its own.
 */
public interface ConfirmationViewCallbacks extends ViewRenderer<ConfirmationState>, ViewEvents<OtpEvent> {
}
