/*
 * Hides the soft keyboard when a bottom sheet's address field fires an editor action, such as the
 * done key. The kind field decides which sheet class the stored sheet is cast to, so a mismatched
 * pair fails with ClassCastException at the first action.
 */
package app.address;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;


import kotlin.jvm.internal.Intrinsics;
import uz.mytaxi.core.util.view.ViewKt;

public final class AddressEditorActionListener implements TextView.OnEditorActionListener {
    // 0 handles the destination sheet, any other value the address search sheet.
    public final int kind;
    public final BottomSheetDialogFragment sheet;

    public AddressEditorActionListener(BottomSheetDialogFragment sheet, int kind) {
       this.kind = kind;
       this.sheet = sheet;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
       boolean handled;
       // Both branches report the action as handled whatever actionId or event is, so the text
       // view's default handling of the action does not run.
       switch(this.kind) {
       case 0: {
          AddDestinationBottomSheet bottomSheet = (AddDestinationBottomSheet)this.sheet;
          AddDestinationBottomSheet.Companion companion = AddDestinationBottomSheet.Companion;
          Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
          EditText etBy = bottomSheet.getViewBinding().etBy;
          Intrinsics.checkNotNullExpressionValue(etBy, "viewBinding.etBy");
          ViewKt.hideKeyboard(etBy);
          handled = true;
          break;
       }
       default: {
          AddressSearchBottomSheet bottomSheet = (AddressSearchBottomSheet)this.sheet;
          Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
          // The search sheet calls hideKeyboard twice: once on the fragment and once on its etBy
          // field.
          ExtensionsKt.hideKeyboard(bottomSheet);
          EditText etBy = bottomSheet.getViewBinding().etBy;
          Intrinsics.checkNotNullExpressionValue(etBy, "viewBinding.etBy");
          ViewKt.hideKeyboard(etBy);
          handled = true;
       }
       }

       return handled;
    }
 }
