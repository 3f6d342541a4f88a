/*
 * Response that exposes the auth_code string, or null when the server omits it.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpressResult extends JsonResult {
    @SerializedName("auth_code")
    @Expose
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
