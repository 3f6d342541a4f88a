/*
 * Binds a User to the settings screen's header. The constructor maps the root and four child views
 * by id into slots, and setUser stores the user, sets a dirty bit under this object's lock and
 * asks for a rebind. When the rebind runs, executeBindings clears the flags and writes the full
 * name, phone and e-mail into the text views.
 */
package com.zenvinia.mytaxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvinia.mytaxi.R;

public class UserSettingsFragmentBindingImpl extends UserSettingsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
    // below needs five slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profileImage, 1);
    sViewsWithIds.put(R.id.userName, 2);
    sViewsWithIds.put(R.id.userPhone, 3);
    sViewsWithIds.put(R.id.userEmail, 4);
  }

  public UserSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private UserSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 asks for a full rebind and bit 0x1 marks a new user. executeBindings treats both
      // bits the same way.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only this one variable id is bound. Any other id returns false, which tells the caller the
    // layout has no such variable.
    if (11 == variableId) {
      setUser((com.zenvinia.mytaxi.model.User) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setUser(@Nullable com.zenvinia.mytaxi.model.User user) {
    this.mUser = user;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Name and surname, the phone and the e-mail of the user.
    com.zenvinia.mytaxi.model.User user = mUser;
    // With a null user, the views keep the text they last showed.
    if (user != null) {
      // Examples: "Ali" and "Karimov" give "Ali Karimov". A null name with "Karimov" gives "
      // Karimov", which the trim turns into "Karimov". "Ali" with a null last name stays "Ali".
      String fullName = (user.getName() != null ? user.getName() : "") + (user.getLastName() != null ? " " + user.getLastName() : "");
      userName.setText(fullName.trim());
      userPhone.setText(user.getPhone());
      userEmail.setText(user.getEmail());
    }
  }

  /**
   * Field initializers run after the super call, so this all-ones value is set before the
   * constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
