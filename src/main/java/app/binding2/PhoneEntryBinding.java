/*
 * PhoneEntryBinding holds typed references to the views of a phone-number entry screen, looked up
 * by resource id under one ConstraintLayout root. The static bind method does all the lookups, and
 * the constructor only stores what bind found. Callers pass an already inflated view tree to bind,
 * then read the public fields or getRoot; bind throws rather than returning a partial binding.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points to.
 */
public final class PhoneEntryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button hostSettingsButton;
    public final Layer countrySpinnerLayer;
    public final View fieldBackground;
    public final ImageView flagImage;
    public final TextView hintText;
    public final AppCompatButton nextButton;
    public final EditText phoneNumberEdit;
    public final MaterialToolbar toolbar;
    public final TextView userAgreement;

    /**
     * Stores the given references as they are, with no null checks; bind is the path that
     * guarantees each one was found.
     */
    public PhoneEntryBinding(ConstraintLayout rootView, Button hostSettingsButton,
                              Layer countrySpinnerLayer, View fieldBackground, ImageView flagImage,
                              TextView hintText, AppCompatButton nextButton, EditText phoneNumberEdit,
                              MaterialToolbar toolbar, TextView userAgreement) {
        this.rootView = rootView;
        this.hostSettingsButton = hostSettingsButton;
        this.countrySpinnerLayer = countrySpinnerLayer;
        this.fieldBackground = fieldBackground;
        this.flagImage = flagImage;
        this.hintText = hintText;
        this.nextButton = nextButton;
        this.phoneNumberEdit = phoneNumberEdit;
        this.toolbar = toolbar;
        this.userAgreement = userAgreement;
    }

    /**
     * Looks up each required id in a fixed order and stops at the first one that is missing. For
     * example, if the toolbar is absent, the lookups for toolbar and user_agreement never run, and
     * the exception names the toolbar id.
     */
    public static PhoneEntryBinding bind(View rootView) {
        // id always holds the most recently looked-up id, so after any failed check it names the
        // view that was missing when the exception is built below.
        int id = R.id.btnHostSettings;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.choose_country_spinner;
            Layer layer = (Layer) ViewBindings.findChildViewById(rootView, id);
            if (layer != null) {
                id = R.id.confirmation_text;
                // Found only to check that it exists: confirmationText is not passed to the
                // constructor, so a layout without it still fails to bind.
                TextView confirmationText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (confirmationText != null) {
                    id = R.id.divider;
                    // The divider must exist but is not kept, so the binding has no field for it.
                    if (ViewBindings.findChildViewById(rootView, id) != null) {
                        id = R.id.enter_number_text;
                        TextView enterNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (enterNumberText != null) {
                            id = R.id.field_background;
                            View background = ViewBindings.findChildViewById(rootView, id);
                            if (background != null) {
                                id = R.id.flag_image;
                                ImageView flag = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (flag != null) {
                                    id = R.id.hint_text;
                                    TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (hint != null) {
                                        id = R.id.next_button;
                                        AppCompatButton next = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                        if (next != null) {
                                            id = R.id.phone_number_edit;
                                            EditText phoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                                            if (phoneEdit != null) {
                                                id = R.id.spinner_arrow;
                                                // The spinner arrow is required in the same way as
                                                // the divider: it is checked and then discarded.
                                                if (ViewBindings.findChildViewById(rootView, id) != null) {
                                                    id = R.id.toolbar;
                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        id = R.id.user_agreement;
                                                        TextView agreement = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (agreement != null) {
                                                            // The cast assumes the root passed to bind is a
                                                            // ConstraintLayout; any other root type fails here
                                                            // with a ClassCastException, even when every child
                                                            // id was found.
                                                            return new PhoneEntryBinding((ConstraintLayout) rootView, button,
                                                                    layer, background, flag, hint, next, phoneEdit,
                                                                    toolbar, agreement);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the ConstraintLayout stored at construction, which is the same view that was passed
     * to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
