/*
 * Shows an alert about an order's status, titled with the order number. show stores the order id,
 * status and three event ids in the arguments and registers the dialog under a tag built from id
 * and status. onCreateDialog then chooses the message and buttons by status. The shorter show
 * overloads pass 0 for the event ids they omit.
 */
package com.zenvinia.mytaxi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderStatus;

public class OrderStatusDialog extends BaseDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        Bundle args   = getArguments();
        // ORDER_ID 42 gives the title "№ 42". The status is stored as a long and narrowed to int
        // for the switch.
        String title  = String.format("№ %d", args.getLong("ORDER_ID"));
        int    status = (int) args.getLong("ORDER_STATUS");

        final int positiveEventId = args.getInt("POSITIVE_CLICK");
        int       negativeEventId = args.getInt("NEGATIVE_CLICK");
        int       neutralEventId  = args.getInt("NEUTRAL_CLICK");

        builder.setTitle(title);


        // 103: order accepted, 111: no driver found
        switch (status) {
            case OrderStatus.ACCEPTED_CHECK:
                builder.setMessage(R.string.accepted_check);
                builder.setNeutralButton("OK",null);
                // An accepted order gets a notice that only its OK button closes, and that button
                // has no listener.
                setCancelable(false);
                break;

            case OrderStatus.CANCELED_DRIVER_NOT_FOUND:
                builder.setMessage(R.string.driver_not_found);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dispatches positiveEventId without the arguments. When called through
                        // the two-argument show, this id is 0.
                        dispatchActivityEvent(positiveEventId);
                    }
                });
                break;
        }

        // Any status other than these two cases gives a dialog with the title only.
        return builder.create();
    }

    public void show(FragmentManager fm, Order order) {
        show(fm, order, 0,0,0);
    }

    public void show(FragmentManager fm, Order order, int positiveClick) {
        show(fm, order, positiveClick,0,0);
    }

    public void show(FragmentManager fm, Order order, int positiveClick, int negativeClick, int neutralClick) {
        // Example: order 42 with status 111 gives "ORDER_STATUS_42_111". A new status for the same
        // order gets a new tag, while an already added tag makes show return early.
        String dialogTag = "ORDER_STATUS_" + order.getId() + "_" + order.getStatus();

        Fragment prev = fm.findFragmentByTag(dialogTag);
        if (prev != null && prev.isAdded()) return;

        Bundle bundle = new Bundle();
        bundle.putLong("ORDER_ID", order.getId());
        bundle.putLong("ORDER_STATUS", order.getStatus());
        bundle.putInt("POSITIVE_CLICK", positiveClick);
        bundle.putInt("NEGATIVE_CLICK", negativeClick);
        bundle.putInt("NEUTRAL_CLICK", neutralClick);
        this.setArguments(bundle);

        super.show(fm, dialogTag);
    }
}
