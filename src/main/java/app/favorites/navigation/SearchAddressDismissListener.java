package app.favorites.navigation;

import android.content.DialogInterface;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.SearchAddressBottomSheet;

import y7.a_2;

/**
 * Dismiss listener for a SearchAddressBottomSheet. Unlike the typed listeners, it never hides the
 * keyboard.
 */
public final class SearchAddressDismissListener implements DialogInterface.OnDismissListener {
    public final SearchAddressBottomSheet bottomSheet;

    public SearchAddressDismissListener(SearchAddressBottomSheet searchAddressBottomSheet) {
        this.bottomSheet = searchAddressBottomSheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        a_2.s(this.bottomSheet).q(R.id.searchAddressBottomSheet, true);
    }
}
