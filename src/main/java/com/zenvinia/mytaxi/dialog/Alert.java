/*
 * Describes one alert: an id, a type code, a message and an optional Bundle of extra arguments.
 * AlertDialogFragment.show copies these into the dialog's arguments. The string constants are the
 * argument keys that AlertDialogFragment reads.
 */
package com.zenvinia.mytaxi.dialog;

import android.os.Bundle;

@SuppressWarnings({"InstanceVariableMayNotBeInitialized", "InstanceVariableMayNotBeInitializedByReadObject"})
public class Alert {
    // Type codes chosen in AlertDialogFragment's switch. A code may also serve as the alert's id.
    public static final int SIMPLE = 201;
    public static final int CONFIRM = 202;
    public static final int NO_CONNECTION = 204;
    public static final int MSG_TEMPLATES = 205;
    public static final int RECREATE_ORDER = 206;
    public static final int GPS_DISABLED = 203;
    public static final int DRIVER_NOT_FOUND = 301;
    public static final int ORDER_CANCEL_CONFIRM = 302;
    public static final int FEEDBACK_SUCCESS = 303;
    public static final int CANCELLED_BY_DRIVER = 304;
    public static final int ORDER_DELETE_CONFIRM = 305;

    // Argument keys. POSITIVE_CLICK, NEGATIVE_CLICK and ITEM_CLICK hold event ids that
    // AlertDialogFragment sends to the activity when the matching control is clicked.
    public static final String MESSAGE = "MESSAGE";
    public static final String ID = "ID";
    public static final String TITLE = "TITLE";
    public static final String POSITIVE_TEXT = "POSITIVE_TEXT";
    public static final String NEGATIVE_TEXT = "NEGATIVE_TEXT";
    public static final String ITEM_CLICK = "ITEM_CLICK";
    public static final String POSITIVE_CLICK = "POSITIVE_CLICK";
    public static final String NEGATIVE_CLICK = "NEGATIVE_CLICK";
    public static final String CANCELABLE = "CANCELABLE";
    public static final String TYPE = "TYPE";
    private String message;

    private int type = SIMPLE;
    private int id;

    private String title;
    private Bundle data;

    // The single value becomes both id and type. For example, new Alert(Alert.NO_CONNECTION) gives
    // id 204 and type 204.
    public Alert(int id) {
        this.type = id;
        this.id = id;
    }

    public Alert(int id, int type, String message) {
        this.id = id;
        this.type = type;
        this.message = message;
    }

    public Alert(int id, int type, Bundle data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    // The argument is stored as the id, and the type keeps its default SIMPLE. For example, new
    // Alert(Alert.CONFIRM, "x") gives id 202 and type 201.
    public Alert(int type, String message) {
        this.id = type;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Bundle getData() {
        return data;
    }
}
