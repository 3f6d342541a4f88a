/*
 * MVI view for the name-entry screen, which binds the layout's children, turns user input into
 * NameEvent dispatches and renders EnterNameState through per-field binders. The constructor looks
 * up six child views by id and builds a FormBinding from the root and four of them. The first
 * missing view stops construction with its resource name. Afterwards it focuses the name field,
 * wires the text and button listeners, and registers the next-button, clear-button and
 * error-message binders as the renderer that the MVI framework calls.
 */
package nameinput;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvinia.mytaxi.R;

import app.ui.form.FormBinding;
import selrivo.EnterNameState;
import com.arkivanov.mvikotlin.core.view.BaseMviView;
import com.arkivanov.mvikotlin.core.view.ViewRenderer;
import ui.event.NameEvent;
import androidx.viewbinding.ViewBindings;

public final class NameInputPresenter extends BaseMviView<EnterNameState, NameEvent> implements NameInputView {
    public final ObserverGroup observers;
    public final FormBinding binding;
    public final float textSize;

    public NameInputPresenter(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // i always holds the id being looked up, so the exception at the end can name the view
        // that was missing.
        int i = R.id.button_next;
        TextView buttonNext = (TextView) ViewBindings.findChildViewById(view, R.id.button_next);
        if (buttonNext != null) {
            i = R.id.clear_button;
            TextView clearButton = (TextView) ViewBindings.findChildViewById(view, R.id.clear_button);
            if (clearButton != null) {
                i = R.id.edit_name;
                EditText nameField = (EditText) ViewBindings.findChildViewById(view, R.id.edit_name);
                if (nameField != null) {
                    i = R.id.text_enter_name;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.text_enter_name);
                    if (titleView != null) {
                        i = R.id.text_enter_name_reason;
                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, R.id.text_enter_name_reason);
                        if (subtitleView != null) {
                            i = R.id.text_error_message;
                            TextView errorView = (TextView) ViewBindings.findChildViewById(view, R.id.text_error_message);
                            if (errorView != null) {
                                // The root itself must be a ConstraintLayout; any other view type
                                // throws ClassCastException here.
                                ConstraintLayout root = (ConstraintLayout) view;
                                this.binding = new FormBinding(root, buttonNext, clearButton, nameField, errorView);
                                // getDimension returns pixels, and dividing by scaledDensity gives
                                // sp; for example 48 px at a scaledDensity of 3.0 gives 16. This
                                // value travels with every NameChanged event.
                                this.textSize = root.getResources().getDimension(R.dimen.input_text_size_default) / root.getResources().getDisplayMetrics().scaledDensity;
                                nameField.requestFocus();
                                nameField.performClick();
                                // Every edit dispatches NameChanged with the field's full current
                                // text and the sp size; String.valueOf would turn a null Editable
                                // into the text "null".
                                nameField.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public final void afterTextChanged(Editable editable) {
                                        ((BaseMviView) NameInputPresenter.this).dispatch(new NameEvent.NameChanged(NameInputPresenter.this.textSize, String.valueOf(editable)));
                                    }

                                    // Only afterTextChanged does work; the other two callbacks are
                                    // required by TextWatcher and left empty.
                                    @Override
                                    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                                    }

                                    @Override
                                    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                    }
                                });
                                // Button clicks carry no payload: the clear button sends the
                                // NameUnchanged singleton and the next button the NameReset
                                // singleton.
                                clearButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View clicked) {
                                        NameInputPresenter.this.dispatch(NameEvent.NameUnchanged.INSTANCE);
                                    }
                                });
                                buttonNext.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View clicked) {
                                        NameInputPresenter.this.dispatch(NameEvent.NameReset.INSTANCE);
                                    }
                                });
                                // The order of insertion sets the order of view writes on each
                                // render: next button, then clear button, then error message.
                                ObserverGroup observerGroup = new ObserverGroup();
                                observerGroup.getBinders().add(new NextButtonBinder(this.binding, this));
                                observerGroup.getBinders().add(new ClearButtonBinder(this.binding));
                                observerGroup.getBinders().add(new ErrorMessageBinder(this.binding));
                                this.observers = observerGroup;
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the id left in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returning the group makes each rendered state go to all three binders.
     */
    @Override
    public final ViewRenderer<EnterNameState> getRenderer() {
        return this.observers;
    }
}
