package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

// The add-point dialog's door-to-door click (kind 0); the other kind, another version of
// ShowEmployeeInfoFragment's edit click, stands in EmployeeInfoEditClickListener.
public final class CreateOrderClickListener implements View.OnClickListener {
    public final Object first;
    public final int type;
    public final Object second;

    /**
     * With type 0, first must be an AlertDialog and second a CreateOrderFragment. Other pairings
     * throw ClassCastException on click; other types do nothing (see EmployeeInfoEditClickListener).
     */
    public CreateOrderClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                // Closes the alert dialog and opens the door-to-door delivery sheet
                AlertDialog alertDialog = (AlertDialog) first;
                CreateOrderFragment createOrderFragment = (CreateOrderFragment) second;
                boolean resumed = CreateOrderFragment.isResumed;
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(createOrderFragment, "this$0");
                alertDialog.dismiss();
                AddPointDialogCallback callback = new AddPointDialogCallback(createOrderFragment);
                DoorToDoorDeliveryBottomSheetDialog doorToDoorDeliveryBottomSheetDialog = new DoorToDoorDeliveryBottomSheetDialog();
                // callback is static, so every sheet instance shares this callback and
                // the latest assignment wins.
                DoorToDoorDeliveryBottomSheetDialog.callback = callback;
                doorToDoorDeliveryBottomSheetDialog.basePrice = createOrderFragment.getDeliveryBasePrice();
                doorToDoorDeliveryBottomSheetDialog.show(createOrderFragment.getParentFragmentManager(), "DoorToDoorFragment");
                // deliveryDetails gets null and driverComment gets the tell_driver text. The sheet
                // is shown before this happens.
                createOrderFragment.getOrderSharedViewModel().deliveryDetails.setValue(null);
                createOrderFragment.getOrderSharedViewModel().driverComment.setValue(createOrderFragment.getString(R.string.tell_driver));
                return;
        }
    }
}
