/*
 * Supplies the navigation directions for action_promocodeFragment_to_addPromocodeFragment. The
 * static factory returns a new argument-free NavDirections each time, whose getArguments creates
 * an empty Bundle per call and whose getActionId returns that action's resource id, ready to hand
 * to a NavController.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.promocode;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenvinia.mytaxi.R;

public class PromocodeFragmentDirections {
  public static Action_promocodeFragment_to_addPromocodeFragment action_promocodeFragment_to_addPromocodeFragment(
      ) {
    return new Action_promocodeFragment_to_addPromocodeFragment();
  }

  public static class Action_promocodeFragment_to_addPromocodeFragment implements NavDirections {
    public Action_promocodeFragment_to_addPromocodeFragment() {
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_promocodeFragment_to_addPromocodeFragment;
    }
  }
}
