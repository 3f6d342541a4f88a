package com.zenvinia.mytaxi.activity.activeOrder.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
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

/**
 * Handles the air conditioner switch. Turning it on fetches the percentage for the current order,
 * shows a warning dialog and logs an analytics event.
 */
public final class AirConditionerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final OnTheWayFragment this$0;

    public AirConditionerCheckedListener(OnTheWayFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        OnTheWayFragment this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Unchecking does nothing: no dialog, no request and no event.
        if (z) {
            OrderEntity orderEntity = this$0.order;
            // Without an order the fetch is skipped, but the dialog is still shown.
            if (orderEntity != null) {
                String valueOf = String.valueOf(orderEntity.id);
                CreateOrderViewModel value = this$0.createOrderViewModelLazy.getValue();
                value.getClass();
                Intrinsics.checkNotNullParameter(valueOf, "orderId");
                // The result arrives later through the callback, so the dialog can appear before
                // it.
                value.addressRepository.getAirConditionerAvailability(valueOf).enqueue(new AirConditionerPercentageCallback(value));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this$0.requireContext());
            View findViewById = this$0.requireActivity().findViewById(android.R.id.content);
            Intrinsics.checkNotNullExpressionValue(findViewById, "requireActivity().findVi\u2026yId(android.R.id.content)");
            ViewGroup viewGroup = (ViewGroup) findViewById;
            // Inflated against the content view for layout params but not attached. The dialog
            // takes ownership of the view.
            View inflate = LayoutInflater.from(this$0.requireContext()).inflate(R.layout.air_conditioner_warning_dialog, viewGroup, false);
            builder.setView(inflate);
            Dialog create = builder.create();
            Window window = create.getWindow();
            if (window != null) {
                // A fully transparent background, so only the inflated layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            // The observer is tied to the fragment's view lifecycle, fills the inflated dialog
            // view and is removed when the dialog is dismissed.
            final IndexedResultObserver percentageObserver = new IndexedResultObserver(2, new DisplayAirConditionerWarningDialogLambda(this$0, inflate));
            this$0.createOrderViewModelLazy.getValue().airConditionerPercentageLiveData.observe(this$0.getViewLifecycleOwner(), percentageObserver);
            create.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    this$0.createOrderViewModelLazy.getValue().airConditionerPercentageLiveData.removeObserver(percentageObserver);
                }
            });
            ((TextView) inflate.findViewById(R.id.btnOk)).setOnClickListener(new CountryClickListener(0, this$0, create));
            ((TextView) inflate.findViewById(R.id.btnDismiss)).setOnClickListener(new PromocodeClickListener(0, create, this$0));
            create.show();
            Map<String, Object> linkedHashMap = new LinkedHashMap<>();
            // Always true, because this runs only when the switch is checked.
            linkedHashMap.put("is_enabled", Boolean.valueOf(z));
            FirebaseAnalytics firebaseAnalytics = Analytics.getFirebaseAnalytics();
            // The event name is sent exactly as written; reports are grouped by it.
            Analytics.logEvent(linkedHashMap, "convertion_turn_on_air_conditioner");
        }
    }
}
