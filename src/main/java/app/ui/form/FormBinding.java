/*
 * Holds the views of a form layout (title, message, input field and error text) under a
 * ConstraintLayout root, which getRoot returns as the ViewBinding contract requires.
 */
package app.ui.form;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final EditText inputField;
    public final TextView messageView;
    public final TextView titleView;
    public final TextView errorView;

    /**
     * The views are stored as given, with no null checks, so the caller must look them up in the
     * inflated layout first.
     */
    public FormBinding(ConstraintLayout rootView, TextView titleView, TextView messageView, EditText inputField, TextView errorView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.inputField = inputField;
        this.errorView = errorView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
