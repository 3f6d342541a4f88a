package com.zenvinia.mytaxi.activity.addCard.api.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of the card service's replies: a numeric code, its message and the data
 * that names the field at fault ("number", "expire").
 */
public class Error {
    @Expose
    @SerializedName("code")
    int code;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("data")
    String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
