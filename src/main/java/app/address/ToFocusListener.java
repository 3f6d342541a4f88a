/*
 * Reacts to focus changes on the to field of the address search sheet, following the same steps as
 * the by field listener plus extra state changes. Gaining focus marks the from field inactive,
 * hides tvMapFrom and shows tvMapTo, then either fetches matching addresses near the picked point
 * or, for blank text, reverse geocodes the current position. Losing focus resets the to pin image,
 * and both the blank case and focus loss hide the clear icon. selectedCandidate lives on the sheet
 * and is shared with the by field listener, so either listener can clear it.
 */
package app.address;

import android.view.View;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point;

import uz.mytaxi.core.model.Position;

import app.reflect.ValueHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ToFocusListener implements View.OnFocusChangeListener {

    public final AddressSearchBottomSheet sheet;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AddressSearchBottomSheet bottomSheet = this.sheet;
        ValueHolder<Object>[] properties = AddressSearchBottomSheet.VIEW_BINDING_PROPERTIES;
        Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
        bottomSheet.getViewBinding().toContainer.setSelected(hasFocus);
        if (hasFocus) {
            // Set first, so address_type in a later favourite-search navigation from the click
            // listener becomes to unless the sheet's addressType is by.
            bottomSheet.isFromActive = false;
            View tvMapFrom = bottomSheet.getViewBinding().tvMapFrom;
            Intrinsics.checkNotNullExpressionValue(tvMapFrom, "viewBinding.tvMapFrom");
            tvMapFrom.setVisibility(8);
            View tvMapTo = bottomSheet.getViewBinding().tvMapTo;
            Intrinsics.checkNotNullExpressionValue(tvMapTo, "viewBinding.tvMapTo");
            tvMapTo.setVisibility(0);
            String queries = bottomSheet.getViewBinding().etTo.getText().toString();
            // Blank or whitespace-only text skips the search and reverse geocodes instead.
            if (!Intrinsics.areEqual(StringsKt.trim(queries).toString(), "")) {
                Point point = bottomSheet.getOrderSharedViewModel().pickedPoint.getValue();
                CandidatesItem selectedCandidate = bottomSheet.selectedCandidate;
                if (selectedCandidate != null) {
                    // Case matters here: typed Park Ave 3 keeps a candidate whose address is Park
                    // Ave, but PARK AVE 3 clears it.
                    String address = selectedCandidate.getAddress();
                    // Typed text no longer matches the chosen candidate.
                    if (address != null && !StringsKt.contains(queries, address, false)) {
                        bottomSheet.selectedCandidate = null;
                    }
                }
                // Read after a stale candidate is cleared, so the fetch below uses only a still-matching
                // candidate's street.
                CandidatesItem candidate = bottomSheet.selectedCandidate;
                // A null streetPoiId leaves the search unrestricted by street.
                Integer streetPoiId = candidate != null ? Integer.valueOf(candidate.getStreetPoiId()) : null;
                // With no picked point the method returns without fetching and without touching
                // the clear icon.
                if (point != null) {
                    AddressSearchViewModel viewModel = bottomSheet.getViewModel();
                    Position position = point.position;
                    // The untrimmed text is sent as the query.
                    viewModel.fetchAddresses(position.lat, position.lng, streetPoiId, queries, ExtensionsKt.getCurrentLanguage(bottomSheet));
                    View clearToIcon = bottomSheet.getViewBinding().clearToIcon;
                    Intrinsics.checkNotNullExpressionValue(clearToIcon, "viewBinding.clearToIcon");
                    clearToIcon.setVisibility(0);
                }
                return;
            }
            bottomSheet.reverseGeocodeCurrentPosition();
        } else {
            // Only focus loss resets the pin image; gaining focus leaves it unchanged.
            bottomSheet.getViewBinding().toPinIcon.setImageResource(R.drawable.ic_b_point);
        }
        // Reached on focus loss, and on blank text after reverse geocoding starts.
        View clearToIcon = bottomSheet.getViewBinding().clearToIcon;
        Intrinsics.checkNotNullExpressionValue(clearToIcon, "viewBinding.clearToIcon");
        clearToIcon.setVisibility(8);
    }

    /**
     * The sheet must be non-null, or the first focus change throws.
     */
    public ToFocusListener(AddressSearchBottomSheet sheet) {
        this.sheet = sheet;
    }
}
