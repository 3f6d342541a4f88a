/*
 * Builds a dialog whose layout and buttons depend on the TYPE argument. Clicks send the event ids
 * stored under POSITIVE_CLICK, NEGATIVE_CLICK or ITEM_CLICK to the host activity through
 * BaseDialog's dispatch. The arguments bundle goes along as data, except for template picks, which
 * send the chosen index. show(fm, Alert) packs an Alert into fresh arguments and tags the fragment
 * with the alert id. BaseDialog's guarded show then skips a second dialog with the same id.
 */
package com.zenvinia.mytaxi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zenvinia.mytaxi.R;

public class AlertDialogFragment extends BaseDialog {

    public AlertDialogFragment() {
    }

    /** An alert of the given type, with its id, title and message as arguments. */
    public static AlertDialogFragment newInstance(int id, int type, String title, String message) {
        // No click event ids are stored here. The SIMPLE and NO_CONNECTION buttons only dismiss,
        // and CONFIRM's Yes dispatches event id 0.
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt(Alert.ID, id);
        args.putInt(Alert.TYPE, type);
        args.putString(Alert.TITLE, title);
        args.putString(Alert.MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Without arguments these defaults give a SIMPLE dialog with a null message.
        int type = Alert.SIMPLE;
        String message = null, title = null, posText = null, negText = null;
        final Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(Alert.TYPE, Alert.SIMPLE);
            title = args.getString(Alert.TITLE);
            message = args.getString(Alert.MESSAGE);
            args.getInt(Alert.ID);
            // The dialog is cancelable unless CANCELABLE is explicitly false.
            setCancelable(args.getBoolean(Alert.CANCELABLE, true));
            posText = args.getString(Alert.POSITIVE_TEXT);
            negText = args.getString(Alert.NEGATIVE_TEXT);
        }
        // A type with no case here, such as DRIVER_NOT_FOUND, leaves the builder empty: no
        // message, title or buttons.
        switch (type) {
            case Alert.SIMPLE:
                builder.setMessage(message);

                builder.setPositiveButton(R.string.ok, new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (args == null)
                            return;
                        // Zero, the default for a missing key, means no event is sent and the
                        // button just closes the dialog.
                        int eventId = args.getInt(Alert.POSITIVE_CLICK, 0);
                        if (eventId != 0) {
                            dispatchActivityEvent(eventId, args);
                        }
                    }
                });
                break;
            case Alert.NO_CONNECTION:
                builder.setTitle(title);
                builder.setMessage(R.string.noConnection);

                builder.setPositiveButton(R.string.ok, new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (args == null)
                            return;
                        // The OK button closes the dialog. An event is sent only when
                        // POSITIVE_CLICK holds a non-zero id.
                        int eventId = args.getInt(Alert.POSITIVE_CLICK);
                        if (eventId != 0) {
                            dispatchActivityEvent(eventId, args);
                        }
                    }
                });
                break;
            case Alert.CONFIRM:
                if (title != null) {
                    builder.setTitle(title);
                }
                builder.setMessage(message);
                // Reads args without a null check, so CONFIRM requires arguments. The id is
                // captured now and dispatched even if it is 0.
                final int positiveClickEventId = args.getInt(Alert.POSITIVE_CLICK);
                builder.setPositiveButton(R.string.yes, new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchActivityEvent(positiveClickEventId, args);
                    }
                });
                // A null listener makes No simply dismiss without dispatching anything.
                builder.setNegativeButton(R.string.no, null);
                break;
            case Alert.GPS_DISABLED:
                builder.setTitle(title);
                builder.setMessage(R.string.turn_on_location_services);
                builder.setPositiveButton(R.string.settings, new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings. No event reaches the activity for
                        // this button.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
                break;
            case Alert.RECREATE_ORDER: {
                // This case reads args without a null check, so arguments are required. The custom
                // layout supplies its own option views instead of builder buttons, so each option
                // has to dismiss the fragment itself after dispatching.
                final int posClickEvent = args.getInt(Alert.POSITIVE_CLICK);
                final int negClickEvent = args.getInt(Alert.NEGATIVE_CLICK);

                final View customView = LayoutInflater.from(getActivity()).inflate(R.layout.styled_yes_no_dialog, null);
                final TextView messageView = customView.findViewById(R.id.message);
                final TextView posTextTV = customView.findViewById(R.id.positiveText);
                final TextView negTextTV = customView.findViewById(R.id.negativeText);

                messageView.setText(message);
                customView.findViewById(R.id.positiveOption).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dispatchActivityEvent(posClickEvent, args);
                        AlertDialogFragment.this.dismiss();
                    }
                });
                customView.findViewById(R.id.negativeOption).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dispatchActivityEvent(negClickEvent, args);
                        AlertDialogFragment.this.dismiss();
                    }
                });
                posTextTV.setText( posText );
                negTextTV.setText( negText );
                builder.setView(customView);
                break;
            }
            case Alert.MSG_TEMPLATES:
                builder.setTitle(title);
                // A checked index of -1 starts with no template selected. The clicked index is
                // sent as the event data; for example, tapping the third template sends 2. When
                // ITEM_CLICK is 0, nothing is dispatched and the dialog stays open.
                builder.setSingleChoiceItems(R.array.msg_templates, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int eventId = args.getInt(Alert.ITEM_CLICK);
                        if (eventId != 0) {
                            dispatchActivityEvent(eventId, which);
                            dismiss();
                        }
                    }
                });
                break;
        }
        return builder.create();
    }

    /**
     * Replaces any earlier arguments with a new bundle. Later puts still reach the fragment
     * because the same Bundle object was passed to setArguments. Entries from alert data are
     * applied after ID and TYPE, so data can override them. TITLE comes only from data. For
     * example, alert id 204 gets the tag "ALERT_DIALOG_FRAGMENT_204".
     */
    public void show(FragmentManager fm, Alert alert) {
        Bundle dialogArgs = new Bundle();
        setArguments( dialogArgs );
        dialogArgs.putInt(Alert.ID, alert.getId());
        dialogArgs.putInt(Alert.TYPE, alert.getType());
        String tag = "ALERT_DIALOG_FRAGMENT_" + alert.getId();
        if (alert.getData() != null) {
            dialogArgs.putAll(alert.getData());
        }
        // MESSAGE here is BaseDialog's key, which has the same value as Alert.MESSAGE. A message
        // in data takes priority over the alert's own message.
        if (dialogArgs.get(MESSAGE) == null) {
            dialogArgs.putString(MESSAGE, alert.getMessage());
        }
        show(fm, tag);
    }

}
