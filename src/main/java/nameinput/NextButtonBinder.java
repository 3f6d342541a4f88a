/*
 * Renders the nextButtonState of the name-entry state onto the form's titleView: its enabled flag,
 * font and text resource. Like the other binders, it caches the last state and writes only on the
 * first render or when the new state no longer equals the cached one.
 */
package nameinput;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import app.ui.form.FormBinding;
import selrivo.EnterNameState;
import selrivo.NextButtonState;
import com.arkivanov.mvikotlin.core.view.ViewRenderer;
import uz.mytaxi.core.util.view.ViewKt;

// Updates the next button only when its part of the state has changed.
public final class NextButtonBinder implements ViewRenderer {
    public NextButtonState lastState;
    public final FormBinding binding;
    public final NameInputPresenter presenter;

    @Override
    public final void render(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        NextButtonState state = ((EnterNameState) model).nextButtonState;
        NextButtonState previous = lastState;
        lastState = state;
        if (previous == null || !Intrinsics.areEqual(state, previous)) {
            binding.titleView.setEnabled(state.isEnabled);
            TextView buttonNext = binding.titleView;
            Intrinsics.checkNotNullExpressionValue(buttonNext, "buttonNext");
            ViewKt.setFont(buttonNext, state.fontResId);
            // When NameInputPresenter builds this binder, presenter.binding is this same binding,
            // so the text resource is resolved with the context of the view being updated.
            binding.titleView.setText(presenter.binding.titleView.getContext().getText(state.textResId));
        }
    }

    public NextButtonBinder(FormBinding binding, NameInputPresenter presenter) {
        this.binding = binding;
        this.presenter = presenter;
    }
}
