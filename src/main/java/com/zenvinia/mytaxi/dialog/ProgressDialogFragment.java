/*
 * Shows a progress dialog whose text comes from MESSAGE or the loading string.
 */
package com.zenvinia.mytaxi.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zenvinia.mytaxi.R;

public class ProgressDialogFragment extends BaseDialog {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage(getArgumentString("MESSAGE", R.string.loading));
        // This later call decides cancelability, reading IS_CANCELABLE with a default of true.
        setCancelable(getArgumentBoolean("IS_CANCELABLE", true));
        return pd;
    }
}
