/*
 * Holds the token and code sent to cards.verify. Both fields carry @Expose, so they are still
 * written when Gson is set to exclude fields without that annotation.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerifySms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Params {

    @Expose
    @SerializedName(value = "token")
    String token;

    @Expose
    @SerializedName(value = "code")
    String code;

    public Params(String token, String code) {
        this.token = token;
        this.code = code;
    }
}
