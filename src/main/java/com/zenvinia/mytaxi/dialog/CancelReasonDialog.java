/*
 * Shows a non-cancelable list of cancellation reasons from the "cancellation_reasons" layout.
 * Retry sends event 1019. Any other reason sends event 1042 with the tapped view's tag as data.
 * Both paths dismiss the dialog. Static show and hide use one fixed tag, so only one instance is
 * looked up.
 */
package com.zenvinia.mytaxi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvinia.mytaxi.R;

public class CancelReasonDialog extends BaseDialog {
    private static final String TAG = "CANCEL_REASON_DIALOG";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cancellation_reasons, null);

        ButterKnife.bind(this, view);
        // Back and outside taps cannot close the dialog, so it closes only when a reason or retry
        // is picked.
        setCancelable(false);
        builder.setView(view);
        return builder.create();
    }

    @OnClick({R.id.wrong_order, R.id.wrong_address, R.id.driver_asked, R.id.can_not_wait, R.id.other_car, R.id.retry})
    public void onReasonClick(View view) {
        if (view.getId() == R.id.retry) {
            dispatchActivityEvent(1019);
            dismiss();

        } else {
            // The reason sent to the activity is whatever tag the layout gives the tapped view. A
            // view without a tag sends null.
            dispatchActivityEvent(1042, view.getTag());
            dismiss();
        }
    }

    public static void show(FragmentManager manager) {
        // Shows without flushing pending transactions, so a same-tag dialog that is still pending
        // is not seen as a duplicate.
        new CancelReasonDialog().showWithoutExecPending(manager, TAG);
    }

    public static void hide(FragmentManager manager){
        BaseDialog.hide(manager, TAG);
    }
}
