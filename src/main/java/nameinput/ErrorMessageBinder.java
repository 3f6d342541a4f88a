/*
 * Renders the errorTextState of the name-entry state into the form's error view: its text, and
 * VISIBLE or GONE from isVisible. Like the other binders here, it caches the last state and writes
 * only on the first render or when areEqual reports a change.
 */
package nameinput;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.ui.form.FormBinding;
import selrivo.EnterNameState;
import selrivo.ErrorTextState;
import com.arkivanov.mvikotlin.core.view.ViewRenderer;

// Shows or hides the error message only when its part of the state has changed.
public final class ErrorMessageBinder implements ViewRenderer {
    public ErrorTextState lastState;
    public final FormBinding binding;

    @Override
    public final void render(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        ErrorTextState state = ((EnterNameState) model).errorTextState;
        ErrorTextState previous = lastState;
        lastState = state;
        // The check uses ErrorTextState's equals, so a new but equal instance skips the update.
        if (previous == null || !Intrinsics.areEqual(state, previous)) {
            binding.errorView.setText(state.text);
            View errorView = binding.errorView;
            Intrinsics.checkNotNullExpressionValue(errorView, "textErrorMessage");
            errorView.setVisibility(state.isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public ErrorMessageBinder(FormBinding binding) {
        this.binding = binding;
    }
}
