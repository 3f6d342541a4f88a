/*
 * An ORMLite row of the error_messages table, with plain getters and setters for its two columns.
 */
package com.zenvinia.mytaxi.api.newApi;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A server error text in the app's language, stored under its error type.
 */
@Keep
@DatabaseTable(tableName = "error_messages")
public class ErrorMessage {
    /**
     * type is the primary key, so the table holds at most one message per type.
     */
    @DatabaseField(columnName = "type", id = true)
    private String type;
    @DatabaseField(columnName = "message")
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
