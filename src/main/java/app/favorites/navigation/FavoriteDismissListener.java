/*
 * Dismiss handler for two bottom sheets chosen by an integer type. Type 0 pops the back stack
 * through the search-address destination, inclusively, and hides the activity keyboard; any other
 * value only hides the keyboard.
 */
package app.favorites.navigation;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.IconChangeBottomSheet;

import app.address.AddressBottomSheet;

import androidx.navigation.fragment.NavHostFragment;

public final class FavoriteDismissListener implements DialogInterface.OnDismissListener {
    // Selects which bottom sheet the dismiss handling is for
    public final int type;
    public final BottomSheetDialogFragment bottomSheet;

    /**
     * The sheet must match what type expects, IconChangeBottomSheet for 0 and AddressBottomSheet
     * otherwise, or the cast fails.
     */
    public FavoriteDismissListener(BottomSheetDialogFragment bottomSheet, int type) {
        this.type = type;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                IconChangeBottomSheet iconChangeBottomSheet = (IconChangeBottomSheet) this.bottomSheet;
                NavHostFragment.findNavController(iconChangeBottomSheet).popBackStack(R.id.searchAddressBottomSheet, true);
                ExtensionsKt.hideKeyboardInActivity(iconChangeBottomSheet.requireActivity());
                return;
            default:
                // Every nonzero type lands here, with no navigation change.
                AddressBottomSheet addressBottomSheet = (AddressBottomSheet) this.bottomSheet;
                ExtensionsKt.hideKeyboardInActivity(addressBottomSheet.requireActivity());
                return;
        }
    }
}
