/*
 * Supplies navigation directions for three actions: editing a favorite, adding a favorite, and
 * action_to_createOrder. Each static factory returns a new NavDirections instance of its own
 * nested class. None of them carries arguments, so getArguments always returns a freshly built
 * empty Bundle, and getActionId alone tells the actions apart.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenvinia.mytaxi.R;

public class FavoritesDirections {
  public static Action_settingsFragment_to_editFavoriteFragment action_settingsFragment_to_editFavoriteFragment(
      ) {
    return new Action_settingsFragment_to_editFavoriteFragment();
  }

  public static Action_settingsFragment_to_addFavoriteFragment action_settingsFragment_to_addFavoriteFragment(
      ) {
    return new Action_settingsFragment_to_addFavoriteFragment();
  }

  /**
   * The action id here has no settingsFragment prefix, unlike the other two, so it is looked up as
   * R.id.action_to_createOrder exactly.
   */
  public static Action_to_createOrder action_to_createOrder() {
    return new Action_to_createOrder();
  }

  /**
   * Adding an argument to one action means filling its own getArguments Bundle; the other nested
   * classes stay empty.
   */
  public static class Action_to_createOrder implements NavDirections {
    public Action_to_createOrder() {
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_createOrder;
    }
  }

  public static class Action_settingsFragment_to_addFavoriteFragment implements NavDirections {
    public Action_settingsFragment_to_addFavoriteFragment() {
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_settingsFragment_to_addFavoriteFragment;
    }
  }

  public static class Action_settingsFragment_to_editFavoriteFragment implements NavDirections {
    public Action_settingsFragment_to_editFavoriteFragment() {
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_settingsFragment_to_editFavoriteFragment;
    }
  }
}
