package selrivo;

import ui.event.NameEvent;
import ui.event.TextSizeEvent;

/**
 * Declares nothing of its own. It only binds the MVIKotlin Store to NameEvent, EnterNameState and TextSizeEvent.
 */
public interface EnterNameReducer extends com.arkivanov.mvikotlin.core.store.Store<NameEvent, EnterNameState, TextSizeEvent> {
}
