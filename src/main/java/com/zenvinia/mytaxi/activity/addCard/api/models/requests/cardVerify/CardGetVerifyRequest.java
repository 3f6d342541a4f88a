/*
 * Request body for "cards.get_verify_code"; the Token object is written under the JSON key
 * "params", which gives params.token.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerify;

import com.google.gson.annotations.SerializedName;

public class CardGetVerifyRequest {
    String method = "cards.get_verify_code";
    @SerializedName("params")
    Token token;

    public CardGetVerifyRequest(String token) {
        this.token = new Token(token);
    }
}
