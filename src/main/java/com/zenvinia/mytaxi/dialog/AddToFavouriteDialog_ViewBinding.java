/*
 * Fills AddToFavouriteDialog's addressNameInput from the inflated dialog view. unbind clears it,
 * and a second unbind call throws IllegalStateException.
 */
package com.zenvinia.mytaxi.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvinia.mytaxi.R;

public class AddToFavouriteDialog_ViewBinding implements Unbinder {
  private AddToFavouriteDialog target;

  @UiThread
  public AddToFavouriteDialog_ViewBinding(AddToFavouriteDialog target, View source) {
    this.target = target;

    // Fails with the given description if the layout lacks this id or the view is not an EditText.
    target.addressNameInput = Utils.findRequiredViewAsType(source, R.id.addressNameInput, "field 'addressNameInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToFavouriteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressNameInput = null;
  }
}
