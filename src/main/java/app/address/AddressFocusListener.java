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
 * One focus handler serves two sheets. Kind 0 casts sheet to AddDestinationBottomSheet, and any
 * other kind casts it to AddressSearchBottomSheet.
 */
public final class AddressFocusListener implements View.OnFocusChangeListener {
    // 0 handles the destination sheet, any other value the address search sheet.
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

                CandidatesItem candidate = bottomSheet.selectedCandidate;
                // The street id is taken before the selection may be cleared below, so the search
                // still uses the earlier candidate's id.
                Integer streetPointId = candidate != null ? Integer.valueOf(candidate.getStreetPoiId()) : null;

                CandidatesItem selected = bottomSheet.selectedCandidate;
                if (selected != null) {
                   String address = selected.getAddress();
                   // The selected candidate is dropped when the typed text contains its
                   // address.
                   if (address != null && kotlin.text.StringsKt.contains(text, address, false)) {
                      bottomSheet.selectedCandidate = null;
                   }
                }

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
       default: {
          AddressSearchBottomSheet bottomSheet = (AddressSearchBottomSheet)this.sheet;
          Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
          // The field's selected state mirrors focus in both directions.
          bottomSheet.getViewBinding().fromField.setSelected(hasFocus);
          if (hasFocus) {
             // isFromActive is only set here and is not reset on focus loss.
             bottomSheet.isFromActive = true;
             targetView = bottomSheet.getViewBinding().tvMapFrom;
             Intrinsics.checkNotNullExpressionValue(targetView, "viewBinding.tvMapFrom");
             targetView.setVisibility(0);
             targetView = bottomSheet.getViewBinding().tvMapTo;
             Intrinsics.checkNotNullExpressionValue(targetView, "viewBinding.tvMapTo");
             targetView.setVisibility(8);
             String text = bottomSheet.getViewBinding().etFrom.getText().toString();
             if (!Intrinsics.areEqual(kotlin.text.StringsKt.trim(text).toString(), "")) {
                // With no start point in the shared view model, nothing is fetched and the clear
                // icon is left unchanged.
                Point point = bottomSheet.getOrderSharedViewModel().startPoint.getValue();
                CandidatesItem candidate = bottomSheet.selectedCandidate;
                Integer streetPointId = candidate != null ? Integer.valueOf(candidate.getStreetPoiId()) : null;

                CandidatesItem selected = bottomSheet.selectedCandidate;
                if (selected != null) {
                   String address = selected.getAddress();
                   if (address != null && kotlin.text.StringsKt.contains(text, address, false)) {
                      bottomSheet.selectedCandidate = null;
                   }
                }

                if (point != null) {
                   AddressSearchViewModel viewModel = bottomSheet.getViewModel();
                   Position position = point.position;
                   viewModel.fetchAddresses(position.lat, position.lng, streetPointId, text, ExtensionsKt.getCurrentLanguage(bottomSheet));
                   targetView = bottomSheet.getViewBinding().clearFromIcon;
                   Intrinsics.checkNotNullExpressionValue(targetView, "viewBinding.clearFromIcon");
                   targetView.setVisibility(0);
                }
                return;
             }
             bottomSheet.reverseGeocodeCurrentPosition();
          } else {
             // Losing focus restores the A point icon before the clear icon is hidden.
             bottomSheet.getViewBinding().ivFromIcon.setImageResource(R.drawable.ic_a_point);
          }

          targetView = bottomSheet.getViewBinding().clearFromIcon;
          Intrinsics.checkNotNullExpressionValue(targetView, "viewBinding.clearFromIcon");
          targetView.setVisibility(8);
       }
       }

    }
 }
