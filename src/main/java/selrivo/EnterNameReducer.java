package selrivo;

import ui.event.NameEvent;
import ui.event.TextSizeEvent;

/**
 * Declares nothing of its own. It only binds a5.e to NameEvent, EnterNameState and TextSizeEvent.
 */
public interface EnterNameReducer extends a5.e<NameEvent, EnterNameState, TextSizeEvent> {
}
