/*
 * Runs cleanup when a bottom sheet dialog closes, choosing the steps by the integer type fixed at
 * construction. Type 0 pops the navigation back stack through the search-address destination and
 * hides the activity keyboard. Type 1 hides the keyboard from the sheet's etBy field, and any
 * other value hides both the activity keyboard and the etBy keyboard.
 */
package app.favorites.navigation;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.SearchAddressBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;

import uz.mytaxi.core.util.view.ViewKt;

import androidx.navigation.fragment.NavHostFragment;

public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {
    // Selects which bottom sheet the dismiss handling is for
    public final int type;
    public final BottomSheetDialogFragment bottomSheet;

    /**
     * Precondition: bottomSheet must be the class that type selects, or onDismiss throws
     * ClassCastException.
     */
    public BottomSheetDismissListener(BottomSheetDialogFragment bottomSheet, int type) {
        this.type = type;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                SearchAddressBottomSheet searchAddressBottomSheet = (SearchAddressBottomSheet) this.bottomSheet;
                // Passing true also pops the searchAddressBottomSheet destination itself, not only
                // the entries above it.
                NavHostFragment.findNavController(searchAddressBottomSheet).popBackStack(R.id.searchAddressBottomSheet, true);
                ExtensionsKt.hideKeyboardInActivity(searchAddressBottomSheet.requireActivity());
                return;
            case 1:
                AddDestinationBottomSheet addDestinationBottomSheet = (AddDestinationBottomSheet) this.bottomSheet;
                // This sheet only hides the keyboard from its field, with no back-stack change.
                EditText editText = addDestinationBottomSheet.getViewBinding().etBy;
                ViewKt.hideKeyboard(editText);
                return;
            default:
                // The default branch covers every type other than 0 and 1.
                AddressSearchBottomSheet addressSearchBottomSheet = (AddressSearchBottomSheet) this.bottomSheet;
                ExtensionsKt.hideKeyboardInActivity(addressSearchBottomSheet.requireActivity());
                EditText searchEditText = addressSearchBottomSheet.getViewBinding().etBy;
                ViewKt.hideKeyboard(searchEditText);
                return;
        }
    }
}
