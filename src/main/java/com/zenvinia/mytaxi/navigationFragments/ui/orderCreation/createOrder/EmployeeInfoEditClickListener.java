package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder;

import android.view.View;

import uz.mytaxi.feature.corporate.data.models.Employee;
import uz.mytaxi.feature.corporate.data.models.EmployeeInfo;
import uz.mytaxi.feature.corporate.ui.employee.ui.ShowEmployeeInfoFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Another version of ShowEmployeeInfoFragment's edit click (DEFAULT_ID, showEditBottomSheet, a
 * readable employeeInfo that this tree's fragment does not have), moved verbatim out of
 * CreateOrderClickListener (its kinds other than 0); nothing builds it.
 */
public final class EmployeeInfoEditClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    /**
     * first must be a ShowEmployeeInfoFragment and second an Employee. Other pairings throw
     * ClassCastException on click.
     */
    public EmployeeInfoEditClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object second = this.second;
        Object first = this.first;
        switch (1) {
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
