package nameinput;

import com.arkivanov.mvikotlin.core.view.ViewRenderer;
import com.arkivanov.mvikotlin.core.view.ViewEvents;

/**
 * View contract that both renders models and emits view events.
 */
public interface NameInputView extends ViewRenderer, ViewEvents {
}
