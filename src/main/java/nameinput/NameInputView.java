/*
 * Contract that joins rendering EnterNameState with emitting NameEvent values for the name-entry
 * screen.
 */
package nameinput;

import com.arkivanov.mvikotlin.core.view.ViewRenderer;
import com.arkivanov.mvikotlin.core.view.ViewEvents;

import selrivo.EnterNameState;
import ui.event.NameEvent;

public interface NameInputView extends ViewRenderer<EnterNameState>, ViewEvents<NameEvent> {
}
