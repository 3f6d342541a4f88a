/*
 * Holds direct references to the views of a form with first name, last name and email fields and a
 * submit button, so callers reach each view through a field instead of a lookup. Every field is
 * final and set once in the constructor.
 */
package app.ui.form2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {

    public final Button submitButton;

    public final TextInputEditText firstNameInput;

    public final TextInputEditText lastNameInput;

    public final TextInputEditText emailInput;

    public final TextInputLayout firstNameLayout;

    public final TextInputLayout lastNameLayout;

    public final TextInputLayout emailLayout;

    public final LinearLayout formContainer;

    public final LinearLayout buttonRow;

    /**
     * Arguments are positional: the edit texts map in order to first name, last name and email,
     * and the layouts likewise. Swapping two arguments of the same type compiles but wires the
     * wrong views.
     */
    public FormBinding(Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2,
                       TextInputEditText textInputEditText3, TextInputLayout textInputLayout,
                       TextInputLayout textInputLayout2, TextInputLayout textInputLayout3,
                       LinearLayout linearLayout, LinearLayout linearLayout2, Toolbar toolbar) {
        this.submitButton = button;
        this.firstNameInput = textInputEditText;
        this.lastNameInput = textInputEditText2;
        this.emailInput = textInputEditText3;
        this.firstNameLayout = textInputLayout;
        this.lastNameLayout = textInputLayout2;
        this.emailLayout = textInputLayout3;
        this.formContainer = linearLayout;
        this.buttonRow = linearLayout2;
    }

    @Override
    public View getRoot() {
        return formContainer;
    }
}
