/*
 * Reacts to focus changes on the by field of the address search sheet. Gaining focus with
 * non-blank text drops the sheet's selected candidate if the text no longer contains its address,
 * then asks the view model for addresses near the picked map point and shows the clear icon.
 * Gaining focus with blank text starts reverse geocoding of the current position; that case and
 * losing focus both hide the clear icon.
 */
package app.address;

import android.view.View;

import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point;

import uz.mytaxi.core.model.Position;

import app.reflect.ValueHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ByFocusListener implements View.OnFocusChangeListener {

    public final AddressSearchBottomSheet sheet;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AddressSearchBottomSheet bottomSheet = this.sheet;
        ValueHolder<Object>[] properties = AddressSearchBottomSheet.VIEW_BINDING_PROPERTIES;
        Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
        // The container highlight follows focus in both directions.
        bottomSheet.getViewBinding().byContainer.setSelected(hasFocus);
        if (hasFocus) {
            String queries = bottomSheet.getViewBinding().etBy.getText().toString();
            // Whitespace-only text counts as empty and goes to reverse geocoding.
            if (!Intrinsics.areEqual(StringsKt.trim(queries).toString(), "")) {
                Point point = bottomSheet.getOrderSharedViewModel().pickedPoint.getValue();
                CandidatesItem selectedCandidate = bottomSheet.selectedCandidate;
                if (selectedCandidate != null) {
                    // The containment check is case-sensitive: typed text Main St 5 keeps a
                    // candidate whose address is Main St, while main st 5 clears it.
                    String address = selectedCandidate.getAddress();
                    // Typed text no longer matches the chosen candidate.
                    if (address != null && !StringsKt.contains(queries, address, false)) {
                        bottomSheet.selectedCandidate = null;
                    }
                }
                // Read after a stale candidate is cleared, so the fetch below uses only a still-matching
                // candidate's street.
                CandidatesItem candidate = bottomSheet.selectedCandidate;
                // Null when no candidate survives, so the fetch is not narrowed to a street.
                Integer streetPoiId = candidate != null ? Integer.valueOf(candidate.getStreetPoiId()) : null;
                // With no picked point nothing is fetched and the method returns before hiding the
                // clear icon, leaving it as it was.
                if (point != null) {
                    AddressSearchViewModel viewModel = bottomSheet.getViewModel();
                    Position position = point.position;
                    // Sends the full untrimmed text, not the trimmed copy used for the blank
                    // check.
                    viewModel.fetchAddresses(position.lat, position.lng, streetPoiId, queries, ExtensionsKt.getCurrentLanguage(bottomSheet));
                    View clearByIcon = bottomSheet.getViewBinding().clearByIcon;
                    Intrinsics.checkNotNullExpressionValue(clearByIcon, "viewBinding.clearByIcon");
                    clearByIcon.setVisibility(0);
                }
                return;
            }
            // After reverse geocoding starts, control falls through so the clear icon is hidden.
            bottomSheet.reverseGeocodeCurrentPosition();
        }
        View clearByIcon = bottomSheet.getViewBinding().clearByIcon;
        Intrinsics.checkNotNullExpressionValue(clearByIcon, "viewBinding.clearByIcon");
        clearByIcon.setVisibility(8);
    }

    public ByFocusListener(AddressSearchBottomSheet sheet) {
        this.sheet = sheet;
    }
}
