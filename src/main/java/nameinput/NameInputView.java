package nameinput;

import mvi.ModelBinder;
import mvi.ViewEvents;

/**
 * View contract that both renders models and emits view events.
 */
public interface NameInputView extends ModelBinder, ViewEvents {
}
