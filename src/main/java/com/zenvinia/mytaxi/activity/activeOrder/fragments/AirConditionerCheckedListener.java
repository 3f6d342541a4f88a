/*
 * Reacts to the air-conditioner switch being turned on; turning it off does nothing. When an order
 * is loaded, it asks the view model for air-conditioner availability for that order's id. It then
 * builds a warning dialog from a layout and shows the view model's percentage LiveData in it while
 * the dialog is open. It wires the OK and dismiss buttons, shows the dialog, and logs an analytics
 * event. The availability request and the dialog are independent, so the dialog still appears when
 * no order is set.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel;

import app.callbacks.IndexedResultObserver;

import app.listeners.CountryClickListener;
import app.listeners.PromocodeClickListener;

import app.decor.AirConditionerPercentageCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.Analytics;

import app.entity.OrderEntity;

import kotlin.jvm.internal.Intrinsics;

public final class AirConditionerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OnTheWayFragment fragment;

    public AirConditionerCheckedListener(OnTheWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OnTheWayFragment fragment = this.fragment;
        // This throws if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (isChecked) {
            OrderEntity orderEntity = fragment.order;
            // With no current order, the availability request is skipped, but the dialog below is
            // still shown.
            if (orderEntity != null) {
                String orderId = String.valueOf(orderEntity.id);
                CreateOrderViewModel viewModel = fragment.createOrderViewModelLazy.getValue();
                // Dereferencing the view model here makes a null value fail with
                // NullPointerException before the request is built.
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(orderId, "orderId");
                viewModel.addressRepository.getAirConditionerAvailability(orderId).enqueue(new AirConditionerPercentageCallback(viewModel));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
            // The activity's content view serves only as the parent for inflation; because
            // attachToRoot is false, the dialog view is not added to it.
            View contentView = fragment.requireActivity().findViewById(android.R.id.content);
            Intrinsics.checkNotNullExpressionValue(contentView, "requireActivity().findVi\u2026yId(android.R.id.content)");
            ViewGroup viewGroup = (ViewGroup) contentView;
            View dialogView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.air_conditioner_warning_dialog, viewGroup, false);
            builder.setView(dialogView);
            Dialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout's own background
                // visible around the dialog content.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The observer is tied to the fragment's view lifecycle, fills the inflated dialog
            // view and is removed when the dialog is dismissed.
            final IndexedResultObserver percentageObserver = new IndexedResultObserver(2, new DisplayAirConditionerWarningDialogLambda(fragment, dialogView));
            fragment.createOrderViewModelLazy.getValue().airConditionerPercentageLiveData.observe(fragment.getViewLifecycleOwner(), percentageObserver);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    fragment.createOrderViewModelLazy.getValue().airConditionerPercentageLiveData.removeObserver(percentageObserver);
                }
            });
            ((TextView) dialogView.findViewById(R.id.btnOk)).setOnClickListener(new CountryClickListener(0, fragment, dialog));
            ((TextView) dialogView.findViewById(R.id.btnDismiss)).setOnClickListener(new PromocodeClickListener(0, dialog, fragment));
            // The dialog is shown only after the observer, the dismiss listener and both button
            // handlers are in place.
            dialog.show();
            Map<String, Object> params = new LinkedHashMap<>();
            // This branch runs only when isChecked is true, so is_enabled is always logged as
            // true.
            params.put("is_enabled", Boolean.valueOf(isChecked));
            FirebaseAnalytics firebaseAnalytics = Analytics.getFirebaseAnalytics();
            Analytics.logEvent(params, "convertion_turn_on_air_conditioner");
        }
    }
}
