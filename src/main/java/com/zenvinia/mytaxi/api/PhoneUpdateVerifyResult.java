/*
 * Gson-mapped result of verifying a phone number update, returning the value of the JSON "hash"
 * key as a token.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public final class PhoneUpdateVerifyResult extends JsonResult {

    @Expose
    @SerializedName("hash")
    private String token;

    public final String getToken() {
        return this.token;
    }
}
