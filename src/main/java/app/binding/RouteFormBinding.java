/*
 * Holds the views of a route ordering form rooted at a RelativeLayout. These include origin,
 * destination and four stop inputs with their layouts, note, contact and payment sections, a
 * scheduling area, a route switch, and a block of text views for trip figures and status. A caller
 * finds every view and passes all of them to the single constructor, and the binding only stores
 * them. The root is kept private and exposed through getRoot, so callers reach it only as a View.
 */
package app.binding;

import android.view.View;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;

public final class RouteFormBinding implements ViewBinding {

    /**
     * Private, unlike every other field, and read only through getRoot.
     */
    private final RelativeLayout rootView;

    public final LinearLayout headerLayout;

    public final TextView originLabel;

    public final EditText originInput;

    public final EditText destinationInput;

    /**
     * The four stop inputs are separate fields rather than an array or list, so code that handles
     * every stop must name each field, and another stop would need a new field and a new
     * constructor parameter.
     */
    public final EditText stopOneInput;

    public final EditText stopTwoInput;

    public final EditText stopThreeInput;

    public final EditText stopFourInput;

    public final EditText noteInput;

    public final EditText phoneInput;

    public final EditText nameInput;

    public final EditText emailInput;

    public final LinearLayout originLayout;

    public final TextView originHint;

    public final LinearLayout destinationLayout;

    public final LinearLayout stopOneLayout;

    public final LinearLayout stopTwoLayout;

    public final LinearLayout stopThreeLayout;

    public final LinearLayout stopFourLayout;

    public final LinearLayout noteLayout;

    /**
     * paymentLayout and scheduleLayout are RelativeLayouts, while the other section containers
     * here are LinearLayouts, so code that treats every section as a LinearLayout must leave these
     * two out.
     */
    public final RelativeLayout paymentLayout;

    public final LinearLayout phoneLayout;

    public final TextView phoneLabel;

    public final TextView emailLabel;

    public final LinearLayout nameLayout;

    public final LinearLayout emailLayout;

    public final LinearLayout addressLayout;

    public final LinearLayout timeLayout;

    public final RelativeLayout scheduleLayout;

    public final LinearLayout optionsLayout;

    public final TextView optionsLabel;

    public final TextView summaryLabel;

    /**
     * The only toggle in the form; every other interactive view here is an EditText.
     */
    public final SwitchCompat routeSwitch;

    public final TextView routeLabel;

    /**
     * The twelve TextViews from distanceText to helpText follow routeLabel as one run of
     * parameters of the same type. Their position in the constructor call is the only thing that
     * ties each one to its view.
     */
    public final TextView distanceText;

    public final TextView durationText;

    public final TextView priceText;

    public final TextView discountText;

    public final TextView totalText;

    public final TextView tipText;

    public final TextView vehicleText;

    public final TextView driverText;

    public final TextView statusText;

    public final TextView etaText;

    public final TextView cancelText;

    public final TextView helpText;

    /**
     * Takes 47 parameters and assigns each one with no null checks. Many neighbouring parameters
     * share a type, so a call that shifts arguments by one place still compiles and silently puts
     * views in the wrong fields.
     */
    public RouteFormBinding(RelativeLayout root, LinearLayout headerLayout,
                            TextView originLabel, EditText originInput,
                            EditText destinationInput, EditText stopOneInput,
                            EditText stopTwoInput, EditText stopThreeInput,
                            EditText stopFourInput, EditText noteInput,
                            EditText phoneInput, EditText nameInput,
                            EditText emailInput, LinearLayout originLayout,
                            TextView originHint, LinearLayout destinationLayout,
                            LinearLayout stopOneLayout, LinearLayout stopTwoLayout,
                            LinearLayout stopThreeLayout, LinearLayout stopFourLayout,
                            LinearLayout noteLayout, RelativeLayout paymentLayout,
                            LinearLayout phoneLayout, TextView phoneLabel,
                            TextView emailLabel, LinearLayout nameLayout,
                            LinearLayout emailLayout, LinearLayout addressLayout,
                            LinearLayout timeLayout, RelativeLayout scheduleLayout,
                            LinearLayout optionsLayout, TextView optionsLabel,
                            TextView summaryLabel, SwitchCompat routeSwitch,
                            TextView routeLabel, TextView distanceText,
                            TextView durationText, TextView priceText,
                            TextView discountText, TextView totalText,
                            TextView tipText, TextView vehicleText,
                            TextView driverText, TextView statusText,
                            TextView etaText, TextView cancelText,
                            TextView helpText) {
        // The root parameter goes to the private rootView, and every other parameter goes to the
        // public field of the same name.
        this.rootView = root;
        this.headerLayout = headerLayout;
        this.originLabel = originLabel;
        this.originInput = originInput;
        this.destinationInput = destinationInput;
        this.stopOneInput = stopOneInput;
        this.stopTwoInput = stopTwoInput;
        this.stopThreeInput = stopThreeInput;
        this.stopFourInput = stopFourInput;
        this.noteInput = noteInput;
        this.phoneInput = phoneInput;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.originLayout = originLayout;
        this.originHint = originHint;
        this.destinationLayout = destinationLayout;
        this.stopOneLayout = stopOneLayout;
        this.stopTwoLayout = stopTwoLayout;
        this.stopThreeLayout = stopThreeLayout;
        this.stopFourLayout = stopFourLayout;
        this.noteLayout = noteLayout;
        this.paymentLayout = paymentLayout;
        this.phoneLayout = phoneLayout;
        this.phoneLabel = phoneLabel;
        this.emailLabel = emailLabel;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.addressLayout = addressLayout;
        this.timeLayout = timeLayout;
        this.scheduleLayout = scheduleLayout;
        this.optionsLayout = optionsLayout;
        this.optionsLabel = optionsLabel;
        this.summaryLabel = summaryLabel;
        this.routeSwitch = routeSwitch;
        this.routeLabel = routeLabel;
        this.distanceText = distanceText;
        this.durationText = durationText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.totalText = totalText;
        this.tipText = tipText;
        this.vehicleText = vehicleText;
        this.driverText = driverText;
        this.statusText = statusText;
        this.etaText = etaText;
        this.cancelText = cancelText;
        this.helpText = helpText;
    }

    /** The root view of the inflated route form. */
    @Override
    public View getRoot() {
        // Returns the stored RelativeLayout typed as View, not the top of its hierarchy as the
        // getRootView-based bindings do.
        return rootView;
    }
}
