/*
 * Routes a click to one of two actions on the address search sheet it was built with. One path
 * hides and reshows the keyboard, builds navigation arguments from the sheet's arguments and
 * state, and navigates to the favourite search. The other records an analytics event through the
 * sheet's shared parameter map and then empties the point field.
 */
package app.address;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;

import kotlin.Pair;

import extensions.KoinViewModelExt;
import app.reflect.ValueHolder;
import analytics.Analytics;
import utils.NumberUtils;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class AddressSearchClickListener implements View.OnClickListener {

    // 0 opens the favourite address search, any other value clears the point field.
    public final int kind;
    public final AddressSearchBottomSheet sheet;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AddressSearchBottomSheet bottomSheet = this.sheet;
                ValueHolder<Object>[] properties = AddressSearchBottomSheet.VIEW_BINDING_PROPERTIES;
                // Throws if the listener was built with a null sheet.
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                // The keyboard is hidden for the sheet, then shown again with etBy as the target.
                ExtensionsKt.hideKeyboard(bottomSheet);
                EditText etBy = bottomSheet.getViewBinding().etBy;
                Intrinsics.checkNotNullExpressionValue(etBy, "viewBinding.etBy");
                KoinViewModelExt.showKeyboard(etBy);
                // to_add defaults to false when the sheet was opened without that argument.
                boolean toAdd = bottomSheet.requireArguments().getBoolean("to_add", false);
                NavController navController = null;
                Bundle bundle = null;
                // position is forwarded only when present, so the destination gets three arguments
                // here and two in the else branch.
                if (bottomSheet.requireArguments().containsKey("position")) {
                    Integer position = Integer.valueOf(bottomSheet.requireArguments().getInt("position"));
                    NavController findNavController = ViewBindings.findNavController(bottomSheet);
                    Pair[] pairArr = new Pair[3];
                    pairArr[0] = new Pair("to_add", Boolean.valueOf(toAdd));
                    pairArr[1] = new Pair("position", position);
                    // address_type is by when the sheet's addressType is by; otherwise it is from
                    // if the from field is active, else to. For example, addressType to with
                    // isFromActive true yields from.
                    pairArr[2] = new Pair("address_type", Intrinsics.areEqual(bottomSheet.addressType, "by") ? "by" : bottomSheet.isFromActive ? "from" : "to");
                    bundle = NumberUtils.createBundle(pairArr);
                    navController = findNavController;
                } else {
                    EditText etBy2 = bottomSheet.getViewBinding().etBy;
                    Intrinsics.checkNotNullExpressionValue(etBy2, "viewBinding.etBy");
                    KoinViewModelExt.showKeyboard(etBy2);
                    NavController findNavController = ViewBindings.findNavController(bottomSheet);
                    Pair[] pairArr2 = new Pair[2];
                    pairArr2[0] = new Pair("to_add", Boolean.valueOf(toAdd));
                    pairArr2[1] = new Pair("address_type", Intrinsics.areEqual(bottomSheet.addressType, "by") ? "by" : bottomSheet.isFromActive ? "from" : "to");
                    bundle = NumberUtils.createBundle(pairArr2);
                    navController = findNavController;
                }
                // Both branches end here with the controller and bundle they built.
                ExtensionsKt.navigateToWithArgsIfNotCurrent(navController, R.id.tofavoriteAddressSearch, bundle, null, 12);
                return;
            }
            default: {
                AddressSearchBottomSheet bottomSheet = this.sheet;
                ValueHolder<Object>[] properties = AddressSearchBottomSheet.VIEW_BINDING_PROPERTIES;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                // These puts overwrite earlier values in the sheet's analyticsParams map, which
                // persists on the sheet, so the whole map is sent with this description and
                // status.
                bottomSheet.analyticsParams.put("description", "user_click_clear_point_text_field");
                bottomSheet.analyticsParams.put("status", "failure");
                FirebaseAnalytics instance = Analytics.firebaseAnalytics;
                Analytics.logEvent(bottomSheet.analyticsParams);
                // Clears the existing Editable in place instead of setting new text.
                bottomSheet.getViewBinding().etPoint.getText().clear();
                return;
            }
        }
    }

    /**
     * kind selects the onClick branch; sheet must be non-null, or the first click throws.
     */
    public AddressSearchClickListener(AddressSearchBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }
}
