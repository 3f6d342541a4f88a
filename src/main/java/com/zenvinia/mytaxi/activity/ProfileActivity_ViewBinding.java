/*
 * Looks up the profile screen's views from a root view, stores them in ProfileActivity's
 * package-visible fields, and attaches debounced click listeners. Taps on the image, the save
 * button, and the Facebook and Google+ buttons go to the activity's pickOrCapture, save,
 * fillFromFacebook and fillFromGooglePlus methods. Construction needs the layout already in place,
 * because each required lookup throws if its id is missing. unbind undoes the work by nulling
 * every field it set and detaching the four listeners. The four clickable views are kept in
 * private fields because unbind still needs them after the activity's references are cleared.
 */
package com.zenvinia.mytaxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View profileImageView;

  private View saveButtonView;

  private View facebookButtonView;

  private View gplusButtonView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so the exception from a failed
    // lookup says which bindings needed this id.
    view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'pickOrCapture'");
    // castView checks that the found view is an ImageView and throws with the same id in its
    // message if it is not.
    target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", ImageView.class);
    profileImageView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable, posted
    // to the main thread, has run. Rapid repeat taps therefore call pickOrCapture once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickOrCapture();
      }
    });
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.lastNameInput, "field 'lastNameInput'", EditText.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etGender = Utils.findRequiredViewAsType(source, R.id.etGender, "field 'etGender'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.etBirthday, "field 'etBirthday'", EditText.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'save'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // editPhone and fab are bound as plain View with no cast, and this binding attaches no
    // listener to them.
    target.editPhone = Utils.findRequiredView(source, R.id.editPhone, "field 'editPhone'");
    target.fab = Utils.findRequiredView(source, R.id.fab, "field 'fab'");
    // facebookButton has no activity field; it is looked up only to attach the listener, which is
    // why the view is kept in facebookButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.facebookButton, "method 'fillFromFacebook'");
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fillFromFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.gplusButton, "method 'fillFromGooglePlus'");
    gplusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fillFromGooglePlus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means the binding counts as unbound even if a later step
    // throws.
    this.target = null;

    target.profileImage = null;
    target.nameInput = null;
    target.lastNameInput = null;
    target.emailInput = null;
    target.tvPhone = null;
    target.etGender = null;
    target.etBirthday = null;
    target.saveButton = null;
    target.editPhone = null;
    target.fab = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that reference the activity.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    gplusButtonView.setOnClickListener(null);
    gplusButtonView = null;
  }
}
