/*
 * Supplies the single navigation action from the map address picker back to order creation. It
 * carries no arguments, so getArguments returns an empty bundle and only the action id matters.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zenvinia.mytaxi.R;

public class MapAddressPickDirections {
  @NonNull
  public static Action_mapAddressPick_to_createOrder action_mapAddressPick_to_createOrder() {
    return new Action_mapAddressPick_to_createOrder();
  }

  public static class Action_mapAddressPick_to_createOrder implements NavDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      return new Bundle();
    }

    @IdRes
    public int getActionId() {
      return R.id.action_mapAddressPick_to_createOrder;
    }
  }
}
