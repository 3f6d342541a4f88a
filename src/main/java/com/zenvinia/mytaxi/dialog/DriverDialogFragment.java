/*
 * Shows a popup with the car model, number and colour of an order's driver. show serialises the
 * driver to JSON with the shared Gson instance and registers the dialog under a per-order tag.
 * onCreateDialog reads that JSON back and fills the bound text views, and hide finds the dialog by
 * the same tag and dismisses it. Tapping the button sends event 1015 together with the arguments.
 */
package com.zenvinia.mytaxi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.api.GsonSingleton;
import com.zenvinia.mytaxi.model.Driver;
import com.zenvinia.mytaxi.model.Order;

public class DriverDialogFragment extends BaseDialog {

    @BindView(R.id.car_model)
    TextView    carModel;
    @BindView(R.id.car_number) TextView    carNumber;
    @BindView(R.id.car_color)  TextView    carColor;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Driver driver = Driver.getFromJson(getArguments().getString("JSON"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View            v   = LayoutInflater.from(getActivity()).inflate(R.layout.driver_popup, null);
        // Fills the three annotated TextView fields from the inflated layout, so it has to run
        // before the setText calls below that use them.
        ButterKnife.bind(this, v);

        this.carModel.setText(driver.getCarModel());
        this.carNumber.setText(driver.getCarNumber());
        this.carColor.setText(driver.getCarColor());

        builder.setView(v);
        // With cancelable false, back presses and taps outside the popup do not close it.
        setCancelable(false);
        return builder.create();
    }

    @OnClick(R.id.button_will_be_right)
    void willBeRight(){
        dispatchActivityEvent(1015, getArguments());
    }

    public void show(FragmentManager fm, Order order) {
        // Example: order id 42 gives "DIALOG_DRIVER_ARRIVED_42". If a fragment under that tag is
        // already added, the call returns early, so each order has at most one such popup added.
        String dialogTag = "DIALOG_DRIVER_ARRIVED_" + order.getId();

        Fragment prev = fm.findFragmentByTag(dialogTag);
        if (prev != null && prev.isAdded()) return;

        Bundle bundle = new Bundle();
        bundle.putString("TAG", dialogTag);
        if (order.getDriver() != null)
            bundle.putString("JSON", GsonSingleton.getGsonInstance().toJson(order.getDriver()));
        bundle.putLong("ORDER_ID", order.getId());
        this.setArguments(bundle);

        super.show(fm, dialogTag);
    }

    public static void hide(FragmentManager fm, Order order) {
        // A null manager, order or id skips the lookup, and any exception thrown by dismiss is
        // caught and dropped.
        if (fm != null && order != null && order.getId() != null) {
            String tag = "DIALOG_DRIVER_ARRIVED_" + order.getId();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && fragment.isAdded() && fragment instanceof DriverDialogFragment) {
                try {
                    (((DriverDialogFragment) fragment)).dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
