/*
 * Collects the navigation actions that start from the order creation screen. Each static factory
 * returns a fresh NavDirections object for NavController.navigate, which reads getActionId to pick
 * the destination and getArguments for its data. Two actions take string arguments, set through
 * chained setters that return the same object; when a setter is not called, the argument falls
 * back to its default. Every other action sends an empty bundle.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zenvinia.mytaxi.R;

public class CreateOrderDirections {
  @NonNull
  public static Action_createOrder_to_orderCheckActivity action_createOrder_to_orderCheckActivity(
      ) {
    return new Action_createOrder_to_orderCheckActivity();
  }

  @NonNull
  public static Action_createOrder_to_addressSearch action_createOrder_to_addressSearch() {
    // A fresh object is made on each call, so address values set for one navigation do not carry
    // over to the next.
    return new Action_createOrder_to_addressSearch();
  }

  @NonNull
  public static Action_createOrder_to_settingsFragment action_createOrder_to_settingsFragment() {
    return new Action_createOrder_to_settingsFragment();
  }

  @NonNull
  public static Action_createOrder_to_promocodeFragment action_createOrder_to_promocodeFragment() {
    return new Action_createOrder_to_promocodeFragment();
  }

  @NonNull
  public static Action_promocodeFragment_to_addPromocodeFragment action_promocodeFragment_to_addPromocodeFragment(
      ) {
    // Exposed from this class as well, so code that holds these directions can build the
    // add-promocode action; its argument defaults to "menu".
    return new Action_promocodeFragment_to_addPromocodeFragment();
  }

  @NonNull
  public static Action_createOrder_to_customerCareFragment action_createOrder_to_customerCareFragment(
      ) {
    return new Action_createOrder_to_customerCareFragment();
  }

  @NonNull
  public static Action_createOrder_to_ridesActivity action_createOrder_to_ridesActivity() {
    return new Action_createOrder_to_ridesActivity();
  }

  @NonNull
  public static Action_createOrder_to_paymentTypeActivity action_createOrder_to_paymentTypeActivity(
      ) {
    return new Action_createOrder_to_paymentTypeActivity();
  }

  @NonNull
  public static Action_to_favoriteSettings action_to_favoriteSettings() {
    // This Action_to_favoriteSettings is a separate nested type from the one in
    // AddressSearchDirections, though both resolve to R.id.action_to_favoriteSettings; imports
    // must pick the intended class.
    return new Action_to_favoriteSettings();
  }

  @NonNull
  public static Action_createOrder_to_notificationsListActivity action_createOrder_to_notificationsListActivity(
      ) {
    return new Action_createOrder_to_notificationsListActivity();
  }

  @NonNull
  public static Action_createOrder_to_aboutActivity action_createOrder_to_aboutActivity() {
    return new Action_createOrder_to_aboutActivity();
  }

  /**
   * Parameterless actions like this one return a new empty Bundle from getArguments, so the
   * destination receives no arguments from them.
   */
  public static class Action_createOrder_to_orderCheckActivity implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      // Action ids are resource ids, so the navigation graph must define an action with this id,
      // or NavController rejects the navigation at runtime.
      return R.id.action_createOrder_to_orderCheckActivity;
    }
  }

  public static class Action_createOrder_to_addressSearch implements NavDirections {
    /**
     * Both address fields default to "to" and are always put into the bundle, so the search screen
     * gets a value even if neither setter is called.
     */
    private String address_type="to";

    private String address_name="to";

    /**
     * Returns this so the two setters can be chained before navigation, as in
     * action_createOrder_to_addressSearch().setAddress_type(a).setAddress_name(b).
     */
    @NonNull
    public Action_createOrder_to_addressSearch setAddress_type(@NonNull String address_type) {
      this.address_type = address_type;
      return this;
    }

    @NonNull
    public Action_createOrder_to_addressSearch setAddress_name(@NonNull String address_name) {
      this.address_name = address_name;
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Bundle keys mirror the field names; with no setter calls the result is address_type="to"
      // and address_name="to".
      Bundle __outBundle = new Bundle();
      __outBundle.putString("address_type", this.address_type);
      __outBundle.putString("address_name", this.address_name);
      return __outBundle;
    }

    @IdRes
    public int getActionId() {
      return R.id.action_createOrder_to_addressSearch;
    }
  }

  public static class Action_createOrder_to_settingsFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      return R.id.action_createOrder_to_settingsFragment;
    }
  }

  public static class Action_createOrder_to_promocodeFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      return R.id.action_createOrder_to_promocodeFragment;
    }
  }

  public static class Action_promocodeFragment_to_addPromocodeFragment implements NavDirections {
    /**
     * Defaults to "menu" rather than the "to" used by the address actions, so the add-promocode
     * screen receives "menu" unless it is overridden.
     */
    private String address_type="menu";

    @NonNull
    public Action_promocodeFragment_to_addPromocodeFragment setAddress_type(
        @NonNull String address_type) {
      this.address_type = address_type;
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Copies the current value at call time, so a setter call after getArguments does not change
      // a bundle that was already returned.
      __outBundle.putString("address_type", this.address_type);
      return __outBundle;
    }

    @IdRes
    public int getActionId() {
      return R.id.action_promocodeFragment_to_addPromocodeFragment;
    }
  }

  public static class Action_createOrder_to_customerCareFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      return R.id.action_createOrder_to_customerCareFragment;
    }
  }

  public static class Action_createOrder_to_ridesActivity implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      return R.id.action_createOrder_to_ridesActivity;
    }
  }

  public static class Action_createOrder_to_paymentTypeActivity implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      return R.id.action_createOrder_to_paymentTypeActivity;
    }
  }

  public static class Action_to_favoriteSettings implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      return R.id.action_to_favoriteSettings;
    }
  }

  public static class Action_createOrder_to_notificationsListActivity implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      return R.id.action_createOrder_to_notificationsListActivity;
    }
  }

  public static class Action_createOrder_to_aboutActivity implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      // As with the other parameterless actions, only this id differs and the Bundle stays empty.
      return R.id.action_createOrder_to_aboutActivity;
    }
  }
}
