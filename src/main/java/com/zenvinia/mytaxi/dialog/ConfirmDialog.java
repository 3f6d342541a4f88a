/*
 * Builds a yes/no alert from its arguments. The body comes from MESSAGE, and the button labels
 * come from POSITIVE_BUTTON_TEXT and NEGATIVE_BUTTON_TEXT, falling back to the yes and no strings.
 */
package com.zenvinia.mytaxi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zenvinia.mytaxi.R;

public class ConfirmDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getArguments().getString("MESSAGE"));

        builder.setPositiveButton(getArgumentString("POSITIVE_BUTTON_TEXT", R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button reports anything: it passes the id under
                // POSITIVE_CLICK_EVENT_ID with the whole argument bundle. The negative button has
                // no listener and just closes the dialog.
                dispatchActivityEvent(getArguments().getInt("POSITIVE_CLICK_EVENT_ID"), getArguments());
            }
        });

        builder.setNegativeButton(getArgumentString("NEGATIVE_BUTTON_TEXT", R.string.no), null);

        return builder.create();
    }
}
