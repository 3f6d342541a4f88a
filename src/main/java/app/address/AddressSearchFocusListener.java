/*
 * Reacts to focus changes of the search sheet's from field. It marks the field as selected. On
 * gaining focus it shows the from map link and hides the to link. It then either searches
 * addresses for the typed text near the order's start point, or, when the field is empty,
 * reverse-geocodes the current position. On losing focus it restores the A-point icon. The handler
 * casts the sheet it is given to AddressSearchBottomSheet, so any other sheet fails. The sheet's
 * selected candidate is shared state that this handler may clear.
 */
package app.address;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point;


import positions.OrderPositionKt;

import app.entity.OrderEntity;

import uz.mytaxi.core.model.Position;

import kotlin.jvm.internal.Intrinsics;

/**
 * The focus handler of the two-field (from/to) address search sheet of another version, moved
 * verbatim out of AddressFocusListener (its kinds other than 0); this tree's AddressSearchBottomSheet
 * has one field, so nothing builds it.
 */
public final class AddressSearchFocusListener implements View.OnFocusChangeListener {
    public final BottomSheetDialogFragment sheet;

    public AddressSearchFocusListener(BottomSheetDialogFragment sheet) {
       this.sheet = sheet;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
       View targetView;
       switch(0) {
       default: {
          AddressSearchBottomSheet bottomSheet = (AddressSearchBottomSheet)this.sheet;
          Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
          bottomSheet.getViewBinding().fromField.setSelected(hasFocus);
          if (hasFocus) {
             bottomSheet.isFromActive = true;
             targetView = bottomSheet.getViewBinding().tvMapFrom;
             Intrinsics.checkNotNullExpressionValue(targetView, "viewBinding.tvMapFrom");
             targetView.setVisibility(0);
             targetView = bottomSheet.getViewBinding().tvMapTo;
             Intrinsics.checkNotNullExpressionValue(targetView, "viewBinding.tvMapTo");
             targetView.setVisibility(8);
             String text = bottomSheet.getViewBinding().etFrom.getText().toString();
             // Text that is only whitespace counts as empty and falls through to the
             // reverse-geocode path; for example "  " trims to "".
             if (!Intrinsics.areEqual(kotlin.text.StringsKt.trim(text).toString(), "")) {
                Point point = bottomSheet.getOrderSharedViewModel().startPoint.getValue();
                CandidatesItem selected = bottomSheet.selectedCandidate;
                if (selected != null) {
                   String address = selected.getAddress();
                   // The held candidate is dropped once the typed text no longer contains its
                   // address, compared case-sensitively. For example, a candidate "Amir Temur 5"
                   // survives the text "Amir Temur 5, Tashkent" but not "Amir Temur 6".
                   if (address != null && !kotlin.text.StringsKt.contains(text, address, false)) {
                      bottomSheet.selectedCandidate = null;
                   }
                }
                CandidatesItem candidate = bottomSheet.selectedCandidate;
                // The street POI id narrows the search only while a candidate is still held;
                // otherwise null is passed.
                Integer streetPointId = candidate != null ? Integer.valueOf(candidate.getStreetPoiId()) : null;

                // With no start point, no search runs, and the return below still skips hiding the
                // clear icon.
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
             // An empty field asks the sheet to fill it from the current position instead of
             // searching.
             bottomSheet.reverseGeocodeCurrentPosition();
          } else {
             bottomSheet.getViewBinding().ivFromIcon.setImageResource(R.drawable.ic_a_point);
          }

          // This is reached on an empty field or on focus loss, where there is nothing in the
          // active field to clear.
          targetView = bottomSheet.getViewBinding().clearFromIcon;
          Intrinsics.checkNotNullExpressionValue(targetView, "viewBinding.clearFromIcon");
          targetView.setVisibility(8);
       }
       }

    }
 }
