/*
 * Supplies the navigation directions for action_createOrder_to_orderCheckActivity. Each call to
 * the factory method returns a new NavDirections object that passes no arguments: getArguments
 * builds an empty Bundle on every call, and getActionId returns that action's resource id.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenvinia.mytaxi.R;

public class RateOrderDirections {
  public static Action_createOrder_to_orderCheckActivity action_createOrder_to_orderCheckActivity(
      ) {
    return new Action_createOrder_to_orderCheckActivity();
  }

  public static class Action_createOrder_to_orderCheckActivity implements NavDirections {
    public Action_createOrder_to_orderCheckActivity() {
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_createOrder_to_orderCheckActivity;
    }
  }
}
