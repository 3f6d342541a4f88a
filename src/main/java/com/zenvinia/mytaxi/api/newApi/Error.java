/*
 * Error body read by Gson: the HTTP status under http_code, plus message and type strings. code is
 * boxed, so it stays null when the key is missing.
 */
package com.zenvinia.mytaxi.api.newApi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Error {
    @SerializedName("http_code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;

    public final Integer getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getType() {
        return this.type;
    }
}
