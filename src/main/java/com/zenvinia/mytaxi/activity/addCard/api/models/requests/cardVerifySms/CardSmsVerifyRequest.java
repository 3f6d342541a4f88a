/*
 * Request body for "cards.verify", with the card token and the verification code nested under
 * "params".
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerifySms;

import com.google.gson.annotations.SerializedName;

public class CardSmsVerifyRequest {
    @SerializedName(value = "method")
    String method = "cards.verify";
    @SerializedName(value = "params")
    Params params;

    public CardSmsVerifyRequest(String token, String code) {
        this.params = new Params(token, code);
    }
}
