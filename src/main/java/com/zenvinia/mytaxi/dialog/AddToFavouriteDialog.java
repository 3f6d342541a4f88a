/*
 * Builds an alert dialog that asks for a name for a favourite address. The coordinates, the
 * optional id, the alias and the details are read from the fragment arguments. When Add is pressed
 * with a name that is not blank, a Place is assembled and sent to the host activity as event 1030.
 * With a blank name nothing is sent. onCreateDialog stores the alias, and onStart later uses it to
 * prefill the input once.
 */
package com.zenvinia.mytaxi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.Place;

public class AddToFavouriteDialog extends BaseDialog {

    /**
     * Set in onCreateDialog and read in onStart, which the DialogFragment lifecycle runs after the
     * dialog has been created.
     */
    private String alias;
    /**
     * Keeps onStart from overwriting what the user typed each time the dialog starts again.
     */
    private boolean prefilled;

    @BindView(R.id.addressNameInput) EditText addressNameInput;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires arguments to be set; every read in this class calls getArguments() without a
        // null check.
        alias = getArguments().getString("alias");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.cancel, null);
        View view = getActivity().getLayoutInflater().inflate(R.layout.add_to_favourite_dialog, null);
        ButterKnife.bind(this, view);
        builder.setView(view);
        builder.setTitle(R.string.add_address_to_favourite);
        builder.setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Place place = new Place();
                place.setLatitude(getArguments().getDouble("LATITUDE"));
                place.setLongitude(getArguments().getDouble("LONGITUDE"));
                // "ID" is applied only when present. Without it the Place keeps whatever id its
                // constructor gives it.
                if (getArguments().containsKey("ID"))
                    place.setId(getArguments().getLong("ID", 0));
                place.setAlias(getArguments().getString("alias"));
                place.setName(addressNameInput.getText().toString().trim());
                place.setDetails(getArguments().getString("ADDRESS_DETAILS"));
                // The trimmed input decides whether the event is sent. For example, "  " trims to
                // "" and nothing is dispatched. The dialog still closes, as the positive button
                // does by default.
                if (!TextUtils.isEmpty(addressNameInput.getText().toString().trim())) {
                    place.setName(addressNameInput.getText().toString().trim());
                    place.setAlias(alias);
                    dispatchActivityEvent(1030, place);

                }
            }
        });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (prefilled) return;
        prefilled = true;
        // Runs on the first start only. "work" and "home" get localized default names; any
        // other alias is prefilled from "place_name".
        if ("work".equals(alias)) {
            addressNameInput.setText(R.string.work);
        } else if ("home".equals(alias)) {
            addressNameInput.setText(R.string.home);
        } else {
            addressNameInput.setText(getArguments().getString("place_name"));
        }
        // Moves the cursor to the end of the prefilled text so the user can keep typing.
        addressNameInput.setSelection(addressNameInput.getText().length());
    }

    @Override
    protected String getDialogTag() {
        return "ADD_TO_FAVOURITE_DIALOG";
    }
}
