/*
 * Copies the isClearEnabled flag of the name-entry state onto the form's messageView as its
 * enabled state. The view is written only on the first render or when the flag changes.
 */
package nameinput;

import kotlin.jvm.internal.Intrinsics;

import app.ui.form.FormBinding;
import selrivo.EnterNameState;
import com.arkivanov.mvikotlin.core.view.ViewRenderer;

// Enables the clear button only when its part of the state has changed.
public final class ClearButtonBinder implements ViewRenderer {
    public Boolean lastState;
    public final FormBinding binding;

    @Override
    public final void render(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Boolean state = ((EnterNameState) model).isClearEnabled;
        Boolean previous = lastState;
        lastState = state;
        // previous is null on the first render, so the view is always written once.
        if (previous == null || !Intrinsics.areEqual(state, previous)) {
            // Unboxing throws NullPointerException if isClearEnabled is null.
            boolean enabled = state;
            binding.messageView.setEnabled(enabled);
        }
    }

    public ClearButtonBinder(FormBinding binding) {
        this.binding = binding;
    }
}
