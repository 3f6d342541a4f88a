package confirmcard;

import com.arkivanov.mvikotlin.core.view.ViewEvents;
import com.arkivanov.mvikotlin.core.view.ViewRenderer;

import confirmcard2.ConfirmCardIntent;
import confirmcard2.ConfirmCardState;

/**
 * Declares nothing itself. It only joins the renderer of the card confirmation state and the
 * source of its intents into one type.
 */
public interface ConfirmCardContract extends ViewRenderer<ConfirmCardState>, ViewEvents<ConfirmCardIntent> {
}
