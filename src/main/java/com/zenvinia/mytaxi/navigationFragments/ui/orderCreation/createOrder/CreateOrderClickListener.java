package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;

import uz.mytaxi.feature.corporate.data.models.Employee;
import uz.mytaxi.feature.corporate.data.models.EmployeeInfo;
import uz.mytaxi.feature.corporate.ui.employee.ui.ShowEmployeeInfoFragment;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; type selects which action runs on the two captured objects.
public final class CreateOrderClickListener implements View.OnClickListener {
    public final Object first;
    public final int type;
    public final Object second;

    /**
     * With type 0, first must be an AlertDialog and second a CreateOrderFragment. With any other
     * type, they must be a ShowEmployeeInfoFragment and an Employee. Other pairings throw
     * ClassCastException on click.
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
                // onDetailsSelected is static, so every sheet instance shares this callback and
                // the latest assignment wins.
                DoorToDoorDeliveryBottomSheetDialog.onDetailsSelected = callback;
                doorToDoorDeliveryBottomSheetDialog.basePrice = createOrderFragment.deliveryBasePrice;
                doorToDoorDeliveryBottomSheetDialog.show(createOrderFragment.getParentFragmentManager(), "DoorToDoorFragment");
                // deliveryDetails gets null and driverComment gets the tell_driver text. The sheet
                // is shown before this happens.
                createOrderFragment.getOrderSharedViewModel().deliveryDetails.setValue(null);
                createOrderFragment.getOrderSharedViewModel().driverComment.setValue(createOrderFragment.getString(R.string.tell_driver));
                return;
            default:
                // Shows the employee editor, building the info from the employee when none is stored
                ShowEmployeeInfoFragment showEmployeeInfoFragment = (ShowEmployeeInfoFragment) first;
                Employee employee = (Employee) second;
                int defaultId = ShowEmployeeInfoFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(showEmployeeInfoFragment, "this$0");
                EmployeeInfo employeeInfo = showEmployeeInfoFragment.employeeInfo;
                // Stored info takes precedence. Otherwise a new EmployeeInfo is built with zero
                // ids, and employee must be non-null on this path because its getters are called.
                if (employeeInfo == null) {
                    Intrinsics.checkNotNull(employee);
                    employeeInfo = new EmployeeInfo(0L, 0L, employee.getId(), null, employee.getName(), employee.getPhone(), null, null);
                }
                showEmployeeInfoFragment.showEditBottomSheet(employeeInfo);
                return;
        }
    }
}
