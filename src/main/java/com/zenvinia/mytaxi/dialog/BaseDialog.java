/*
 * Serves as a base DialogFragment. It sends Event objects to the host activity when that activity
 * implements EventListener. Its show and hide methods look up dialogs by tag, so a dialog already
 * added under that tag is not shown twice, and exceptions thrown while showing or dismissing are
 * swallowed. Argument getters return a default when there are no arguments or the key is missing.
 * Subclasses can override getDialogTag; show(manager, Bundle) uses it to choose the tag.
 */
package com.zenvinia.mytaxi.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gartavan.event.Event;
import com.gartavan.event.EventListener;

public class BaseDialog extends DialogFragment {
    /**
     * Argument keys meant for subclasses and callers. In this class only DIALOG_TAG is read, by
     * getDialogTag.
     */
    public static final String POSITIVE_CLICK_EVENT_ID = "POSITIVE_CLICK_EVENT_ID";
    public static final String NEGATIVE_CLICK_EVENT_ID = "NEGATIVE_CLICK_EVENT_ID";
    public static final String NEUTRAL_CLICK_EVENT_ID = "NEUTRAL_CLICK_EVENT_ID";
    public static final String ON_DISMISS_EVENT_ID = "ON_DISMISS_EVENT_ID";
    public static final String TITLE = "TITLE";
    public static final String MESSAGE = "MESSAGE";
    public static final String NEGATIVE_BUTTON_TEXT = "NEGATIVE_BUTTON_TEXT";
    public static final String POSITIVE_BUTTON_TEXT = "POSITIVE_BUTTON_TEXT";
    public static final String NEUTRAL_BUTTON_TEXT = "NEUTRAL_BUTTON_TEXT";
    public static final String DIALOG_TAG = "DIALOG_TAG";
    public static final String IS_NEGATIVE_ENABLED = "IS_NEGATIVE_ENABLED";
    public static final String DISABLE_DISMISS = "DISABLE_DISMISS";
    public static final String DATA = "DATA";
    public static final String IS_CANCELABLE = "IS_CANCELABLE";

    protected void dispatchActivityEvent(final Event event) {
        // Events are dropped silently when the fragment has no activity or the activity does not
        // implement EventListener.
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof EventListener) {
            ((EventListener) getActivity()).onEvent(event);
        }
    }

    protected void dispatchActivityEvent(final int id, Object data) {
        dispatchActivityEvent(new Event(id, data));
    }

    protected void dispatchActivityEvent(final int id) {
        dispatchActivityEvent(new Event(id));
    }

    /** A button's click event, sent from a click listener outside the dialog. */
    public void sendClickEvent(final int id, Object data) {
        dispatchActivityEvent(id, data);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Flushing pending transactions lets findFragmentByTag see a dialog that was committed
        // moments ago under the same tag. This step is skipped while the activity is absent or
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            manager.executePendingTransactions();
        }

        final Fragment fragment = manager.findFragmentByTag(tag);
        // Shows only when no fragment with this tag exists or that fragment is not added.
        if (fragment == null || !fragment.isAdded()) {
            try {
                // Swallows exceptions from showing, such as an IllegalStateException after the
                // activity's state is saved. In that case the dialog is simply not shown.
                super.show(manager, tag);
            } catch (Exception ignored) {

            }
        }

    }

    /**
     * Does the same duplicate check without flushing pending transactions. A same-tag dialog that
     * is still pending is therefore not detected.
     */
    public void showWithoutExecPending(FragmentManager manager, String tag) {
        final Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null || !fragment.isAdded()) {

            try {
                super.show(manager, tag);
            } catch (Exception ignored) {
            }

        }

    }

    /**
     * Replaces the arguments before reading the tag, so a DIALOG_TAG in data decides which tag is
     * checked and used.
     */
    public void show(FragmentManager manager, Bundle data) {
        setArguments(data);
        final Fragment fragment = manager.findFragmentByTag(getDialogTag());
        if (fragment == null || !fragment.isAdded()) {
            show(manager, getDialogTag());
        }
    }

    /**
     * A null manager or tag does nothing. Only fragments that are BaseDialog instances are
     * dismissed, and dismiss exceptions are swallowed.
     */
    public static void hide(final FragmentManager manager, final String tag) {
        if (manager == null || tag == null) {
            return;
        }

        final Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded() && (fragment instanceof BaseDialog)) {
            try {
                ((BaseDialog) fragment).dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Falls back to the runtime class name, for example
     * "com.zenvinia.mytaxi.dialog.CancelReasonDialog".
     */
    protected String getDialogTag() {
        return getArgumentString(DIALOG_TAG, this.getClass().getName());
    }

    /**
     * A key stored with a null value counts as missing and returns defaultValue.
     */
    protected String getArgumentString(final String key, final String defaultValue) {
        if (getArguments() != null && getArguments().getString(key) != null) {
            return getArguments().getString(key);
        }

        return defaultValue;
    }

    /**
     * getString resolves the default eagerly, even when the key is present. This needs the
     * fragment to be attached to a context.
     */
    protected String getArgumentString(final String key, final int defaultResId) {
        return getArgumentString(key, getString(defaultResId));
    }

    protected boolean getArgumentBoolean(final String key, final boolean defaultValue) {
        // Without arguments this returns defaultValue.
        return getArguments() != null ? getArguments().getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * Returns false when there are no arguments or the key is absent.
     */
    protected boolean getArgumentBoolean(final String key) {
        return getArguments() != null && getArguments().getBoolean(key, false);
    }

    /**
     * Returns -1 when there are no arguments or the key is absent. A stored -1 looks the same as a
     * missing key.
     */
    protected int getArgumentInt(final String key) {
        if (getArguments() != null) {
            return getArguments().getInt(key, -1);
        }

        return -1;
    }

}
