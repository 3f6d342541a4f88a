/*
 * Shows a configurable alert whose title, message, buttons, cancelability and click events all
 * come from its argument bundle. The nested Builder collects optional settings, writes only the
 * ones that were set into a Bundle, and hands it to a new dialog. onCreateDialog reads the keys
 * back and applies defaults for any that are absent. Both buttons share one listener, which maps
 * the pressed button to its stored event id and passes it with the arguments to
 * dispatchActivityEvent. With DISABLE_DISMISS set, the buttons report their events but leave the
 * dialog open.
 */
package com.zenvinia.mytaxi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zenvinia.mytaxi.R;

public class MTAlertDialog extends BaseDialog {

    /**
     * Kept as a field so the replacement handlers installed in onShow can run the same logic as
     * the builder's buttons.
     */
    private DialogInterface.OnClickListener dialogOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getArgumentString("TITLE", ""));

        builder.setMessage(getArgumentString("MESSAGE", ""));

        setCancelable(getArgumentBoolean("IS_CANCELABLE", true));

        dialogOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the button constant the dialog passes in. Ids of zero or below mean no
                // event: a positive id of 5 dispatches 5 with the arguments, while a negative id
                // of 0 sends nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (getArgumentInt("POSITIVE_CLICK_EVENT_ID") > 0)
                        dispatchActivityEvent(getArgumentInt("POSITIVE_CLICK_EVENT_ID"), getArguments());
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (getArgumentInt("NEGATIVE_CLICK_EVENT_ID") > 0)
                        dispatchActivityEvent(getArgumentInt("NEGATIVE_CLICK_EVENT_ID"), getArguments());
                }
            }
        };
        // The positive button is always added, labelled with the ok string unless
        // POSITIVE_BUTTON_TEXT was given.
        builder.setPositiveButton(getArgumentString("POSITIVE_BUTTON_TEXT", R.string.ok), dialogOnClickListener);

        // The negative button appears only when IS_NEGATIVE_ENABLED is true; without it,
        // NEGATIVE_CLICK_EVENT_ID is never reached.
        if (getArgumentBoolean("IS_NEGATIVE_ENABLED", false)) {
            builder.setNegativeButton(getArgumentString("NEGATIVE_BUTTON_TEXT", getString(R.string.close)), dialogOnClickListener);
        }


        final AlertDialog dialog = builder.create();

        if (getArgumentBoolean("DISABLE_DISMISS")) {
            // Replace the button handlers so a click reports the event without closing the dialog
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    // getButton returns the button views once the dialog is shown, which is why
                    // this work waits for onShow. A plain View listener replaces AlertDialog's own
                    // handler, which would dismiss after calling dialogOnClickListener.
                    View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    View negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (positive != null) {
                        positive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialogOnClickListener != null) {
                                    dialogOnClickListener.onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE);
                                }
                            }
                        });
                    }
                    // The negative button is absent unless IS_NEGATIVE_ENABLED was true, so
                    // getButton can return null here.
                    if (negative != null) {
                        negative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialogOnClickListener != null) {
                                    dialogOnClickListener.onClick(dialogInterface, DialogInterface.BUTTON_NEGATIVE);
                                }
                            }
                        });
                    }
                }
            });
        }

        return dialog;
    }

    /**
     * Each field stays null until its setter is called, and show leaves null fields out of the
     * arguments so the defaults in onCreateDialog apply.
     */
    public static class Builder {

        private String title;
        private String message;
        private String tag;
        private FragmentManager fm;
        private Integer positiveClickEventId;
        private Integer negativeClickEventId;
        private Boolean cancelable;
        private String positiveText;
        private Boolean negativeButtonEnabled;
        private String negativeText;
        private Integer dismissEventId;
        private Boolean disableDismiss;
        private Bundle bundle;

        public Builder(FragmentManager fm, String tag) {
            this(fm, tag, null);
        }
        /**
         * A non-null bundle is used as the argument bundle itself. The caller's extra keys travel
         * with the dialog, and show writes the builder's keys into that same object.
         */
        public Builder(FragmentManager fm, String tag, Bundle bundle) {
            this.fm = fm;
            this.tag = tag;
            this.bundle = bundle;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveClickEventId(Integer positiveClickEventId) {
            this.positiveClickEventId = positiveClickEventId;
            return this;
        }
        public Builder setNegativeClickEventId(Integer negativeClickEventId) {
            this.negativeClickEventId = negativeClickEventId;
            return this;
        }
        public Builder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeButtonEnabled(Boolean negativeButtonEnabled) {
            this.negativeButtonEnabled = negativeButtonEnabled;
            return this;
        }
        /**
         * When true, button clicks report their events without closing the dialog.
         */
        public Builder setDismisDisabled(Boolean disableDismiss) {
            this.disableDismiss = disableDismiss;
            return this;
        }
        public Builder setDismissEventId(Integer dismissEventId) {
            this.dismissEventId = dismissEventId;
            return this;
        }

        /**
         * Example: setTitle("Error") plus setCancelable(false) yields a bundle with only
         * DIALOG_TAG, TITLE and IS_CANCELABLE. The message is then empty and only an ok button is
         * shown.
         */
        public void show() {

            Bundle args = (bundle == null) ? new Bundle() : bundle;

            if (tag != null) {
                args.putString("DIALOG_TAG", tag);
            }
            if (negativeClickEventId != null) {
                args.putInt("NEGATIVE_CLICK_EVENT_ID", negativeClickEventId);
            }
            if (cancelable != null) {
                args.putBoolean("IS_CANCELABLE", cancelable);
            }
            if (title != null) {
                args.putString("TITLE", title);
            }
            if (message != null) {
                args.putString("MESSAGE", message);
            }
            if (positiveText != null) {
                args.putString("POSITIVE_BUTTON_TEXT", positiveText);
            }
            if (positiveClickEventId != null) {
                args.putInt("POSITIVE_CLICK_EVENT_ID", positiveClickEventId);
            }
            if (negativeButtonEnabled != null) {
                args.putBoolean("IS_NEGATIVE_ENABLED", negativeButtonEnabled);
            }
            if (negativeText != null) {
                args.putString("NEGATIVE_BUTTON_TEXT", negativeText);
            }
            if (dismissEventId != null) {
                args.putInt("ON_DISMISS_EVENT_ID", dismissEventId);
            }
            if (disableDismiss != null) {
                args.putBoolean("DISABLE_DISMISS", disableDismiss);
            }

            MTAlertDialog dialog = new MTAlertDialog();
            dialog.show(fm, args);
        }
    }

}
