/*
 * Binds the address-picker screen. bind looks up each required child of the given root by resource
 * id, in a fixed order, and builds the binding from six of them. It throws on the first view that
 * is missing. Five other ids are only checked for presence, and the root itself must be a
 * CoordinatorLayout. getRoot works from the pickup button and not from a stored root view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

public final class AddressPickerBinding implements ViewBinding {
  public final AppCompatButton setPickupButton;

  public final LottieAnimationView centerPin;

  public final ImageView backIcon;

  public final ImageView myLocationIcon;

  public final ImageView pointAIcon;

  public final TextView addressText;

  public AddressPickerBinding(final AppCompatButton setPickupButton,
      final LottieAnimationView centerPin, final ImageView backIcon,
      final ImageView myLocationIcon, final ImageView pointAIcon, final TextView addressText) {
    this.setPickupButton = setPickupButton;
    this.centerPin = centerPin;
    this.backIcon = backIcon;
    this.myLocationIcon = myLocationIcon;
    this.pointAIcon = pointAIcon;
    this.addressText = addressText;
  }

  /**
   * id always holds the last id searched, so when a check fails and control falls out of the
   * nested ifs, the exception names exactly that view. For example, if fabBack is absent, the
   * message names R.id.fabBack and the later ids are never searched.
   */
  public static AddressPickerBinding bind(final View view) {
    int id;
    id = R.id.address_container;
    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
    id = R.id.buttonSetPickup;
    final AppCompatButton setPickupButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (setPickupButton != null) {
    id = R.id.center_pin;
    final LottieAnimationView centerPin = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (centerPin != null) {
    id = R.id.container;
    if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
    id = R.id.etaLayout;
    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
    id = R.id.etaTextView;
    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
    id = R.id.fabBack;
    final ImageView backIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (backIcon != null) {
    id = R.id.fabMenu;
    if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) != null) {
    id = R.id.fabMyLocation;
    final ImageView myLocationIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (myLocationIcon != null) {
    id = R.id.imageViewPointA;
    final ImageView pointAIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (pointAIcon != null) {
      // This cast throws ClassCastException when the root is not a CoordinatorLayout, before
      // textViewMapAddress is looked up.
      final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
    id = R.id.textViewMapAddress;
    final TextView addressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (addressText != null) {
      return new AddressPickerBinding(setPickupButton, centerPin, backIcon, myLocationIcon, pointAIcon, addressText);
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
    // Reached only when some lookup returned null; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // getRootView climbs parents, so while the inflated tree has no parent this is the bound
        // layout; once attached to a window it is the window's top view.
        return setPickupButton.getRootView();
    }
}
