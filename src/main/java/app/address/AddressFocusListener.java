package app.address;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point;


import positions.OrderPositionKt;

import app.entity.OrderEntity;

import uz.mytaxi.core.model.Position;

import kotlin.jvm.internal.Intrinsics;

/**
 * The add-destination sheet's focus handler (kind 0, which casts sheet to AddDestinationBottomSheet).
 */
public final class AddressFocusListener implements View.OnFocusChangeListener {
    // 0 handles the destination sheet; other values do nothing here (see AddressSearchFocusListener).
    public final int kind;
    public final BottomSheetDialogFragment sheet;

    public AddressFocusListener(BottomSheetDialogFragment sheet, int kind) {
       this.kind = kind;
       this.sheet = sheet;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
       View targetView;
       switch(this.kind) {
       case 0: {
          AddDestinationBottomSheet bottomSheet = (AddDestinationBottomSheet)this.sheet;
          AddDestinationBottomSheet.Companion companion = AddDestinationBottomSheet.Companion;
          Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
          if (hasFocus) {
             String text = bottomSheet.getViewBinding().etBy.getText().toString();
             // Searching only starts on gaining focus when the trimmed typed text differs
             // from the empty string. Otherwise the current position is reverse geocoded instead.
             if (!Intrinsics.areEqual(kotlin.text.StringsKt.trim(text).toString(), "")) {
                OrderEntity order = bottomSheet.getOrder();
                Position position = null;
                if (order != null) {
                   position = OrderPositionKt.getPosition(order);
                }

                CandidatesItem selected = bottomSheet.selectedCandidate;
                if (selected != null) {
                   String address = selected.getAddress();
                   // The selected candidate is dropped once the typed text no longer contains
                   // its address.
                   if (address != null && !kotlin.text.StringsKt.contains(text, address, false)) {
                      bottomSheet.selectedCandidate = null;
                   }
                }

                CandidatesItem candidate = bottomSheet.selectedCandidate;
                // The street id is taken after a stale selection is cleared, so the search uses
                // only a still-matching candidate's id.
                Integer streetPointId = candidate != null ? Integer.valueOf(candidate.getStreetPoiId()) : null;

                // With no order, or no position for it, nothing is fetched and the clear icon
                // keeps its visibility. The early return skips the hide below in both cases.
                if (position != null) {
                   bottomSheet.getAddressSearchViewModel().fetchAddresses(position.lat, position.lng, streetPointId, text, ExtensionsKt.getCurrentLanguage(bottomSheet));
                   targetView = bottomSheet.getViewBinding().clearByIcon;
                   Intrinsics.checkNotNullExpressionValue(targetView, "viewBinding.clearByIcon");
                   targetView.setVisibility(0);
                }
                return;
             }
             bottomSheet.requestAddresses();
          }

          // This is reached on focus loss or after reverse geocoding. Visibility 8 is View.GONE.
          targetView = bottomSheet.getViewBinding().clearByIcon;
          Intrinsics.checkNotNullExpressionValue(targetView, "viewBinding.clearByIcon");
          targetView.setVisibility(8);
          return;
       }
       default:
          // Kinds other than 0 served the from/to address search sheet of another version: see
          // AddressSearchFocusListener.
          return;
       }

    }
 }
