/*
 * When the search-address sheet is dismissed, pops the back stack up to and including its
 * destination, so closing the dialog also removes that navigation entry.
 */
package app.favorites.navigation;

import android.content.DialogInterface;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.SearchAddressBottomSheet;

import androidx.navigation.fragment.NavHostFragment;

public final class SearchAddressDismissListener implements DialogInterface.OnDismissListener {
    public final SearchAddressBottomSheet bottomSheet;

    public SearchAddressDismissListener(SearchAddressBottomSheet searchAddressBottomSheet) {
        this.bottomSheet = searchAddressBottomSheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        NavHostFragment.findNavController(this.bottomSheet).popBackStack(R.id.searchAddressBottomSheet, true);
    }
}
