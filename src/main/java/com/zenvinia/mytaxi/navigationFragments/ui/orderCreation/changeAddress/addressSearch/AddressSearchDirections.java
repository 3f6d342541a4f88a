/*
 * Builds the navigation actions that leave the address search screen. Each static factory returns
 * a new NavDirections object: getActionId picks the destination and getArguments supplies its
 * data. Only the map-pick action carries an argument, address_type, which callers can override
 * with a chained setter before navigating. The other two actions send an empty bundle.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zenvinia.mytaxi.R;

public class AddressSearchDirections {
  @NonNull
  public static Action_addressSearch_to_mapAddressPick action_addressSearch_to_mapAddressPick() {
    return new Action_addressSearch_to_mapAddressPick();
  }

  @NonNull
  public static Action_addressSearch_to_createOrder action_addressSearch_to_createOrder() {
    return new Action_addressSearch_to_createOrder();
  }

  @NonNull
  public static Action_to_favoriteSettings action_to_favoriteSettings() {
    return new Action_to_favoriteSettings();
  }

  public static class Action_addressSearch_to_mapAddressPick implements NavDirections {
    /**
     * Defaults to "to" when setAddress_type is never called, so the bundle always holds this key.
     */
    private String address_type="to";

    @NonNull
    public Action_addressSearch_to_mapAddressPick setAddress_type(@NonNull String address_type) {
      this.address_type = address_type;
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key must match the argument name the destination reads. A new Bundle is built on each
      // call, so later setter calls only affect later bundles.
      __outBundle.putString("address_type", this.address_type);
      return __outBundle;
    }

    @IdRes
    public int getActionId() {
      return R.id.action_addressSearch_to_mapAddressPick;
    }
  }

  public static class Action_addressSearch_to_createOrder implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      return R.id.action_addressSearch_to_createOrder;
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
}
