/*
 * Dispatches a dialog click to one of three fragments, chosen by the type given at construction.
 * Type 0 posts should_update=true under update_request and pops the back stack twice. Type 1
 * passes the POSITIVE_CLICK_EVENT_ID argument and the arguments bundle to the ConfirmDialog's
 * sendClickEvent. Any other type reads the clicked item index on a ProfileFragment: 0 opens the
 * gallery, and 1 asks for confirmation before deleting the user's photo.
 */
package ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;


import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.bonusBalance.BonusBalanceFormFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.profile.ProfileFragment;

import com.zenvinia.mytaxi.dialog.ConfirmDialog;

import androidx.fragment.app.FragmentKt;
import androidx.core.os.BundleKt;

import kotlin.Pair;

import androidx.navigation.fragment.NavHostFragment;

import app.reflect.ValueHolder;

import utils.NumberUtils;

/**
 * One listener for three dialogs: type 0 expects a BonusBalanceFormFragment, 1 a ConfirmDialog,
 * anything else a ProfileFragment. A mismatched fragment fails the cast.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final Fragment fragment;
  public final int type;

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int which) {
    int listenerType = this.type;
    Fragment target = this.fragment;
    switch (listenerType) {
      case 0:
        BonusBalanceFormFragment bonusBalanceFormFragment = (BonusBalanceFormFragment) target;
        Intrinsics.checkNotNullParameter(bonusBalanceFormFragment, "this$0");
        // Any listener registered for the update_request key receives a bundle with should_update
        // set to true.
        FragmentKt.setFragmentResult(bonusBalanceFormFragment, "update_request", BundleKt.bundleOf(new Pair[] {new Pair("should_update", Boolean.TRUE)}));
        NavHostFragment.findNavController(bonusBalanceFormFragment).popBackStack();
        // The second pop removes one more destination, so two entries leave the back stack in
        // total.
        NavHostFragment.findNavController(bonusBalanceFormFragment).popBackStack();
        return;
      case 1:
        ConfirmDialog appSettings = (ConfirmDialog) target;
        Intrinsics.checkNotNullParameter(appSettings, "this$0");
        // requireArguments throws if the dialog has no arguments bundle. A missing key makes
        // getInt return 0.
        appSettings.sendClickEvent(appSettings.requireArguments().getInt("POSITIVE_CLICK_EVENT_ID"), appSettings.getArguments());
        return;
      default:
        ProfileFragment profileFragment = (ProfileFragment) target;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        // which is the index of the selected list item; indices other than 0 and 1 do nothing.
        if (which != 0) {
          if (which != 1) {
            return;
          }
          AlertDialog.Builder builder = new AlertDialog.Builder(profileFragment.requireContext());
          builder.setMessage(R.string.photo_delete_confirm);
          builder.setNegativeButton(R.string.no, null);
          // The photo URL is read when Yes is pressed, not when this confirmation dialog is built.
          builder.setPositiveButton(R.string.yes, (confirmDialog, button) -> profileFragment.getViewModel().deleteUserPhoto(profileFragment.userLiveData.getValue().photoURL));
          builder.create().show();
          return;
        } else {
          profileFragment.openGallery();
          return;
        }
    }
  }

  public DialogClickListener(int type, Fragment fragment) {
    this.type = type;
    this.fragment = fragment;
  }
}
