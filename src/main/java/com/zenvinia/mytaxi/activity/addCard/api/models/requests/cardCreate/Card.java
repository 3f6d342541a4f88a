/*
 * Gson model of a payment card, used both for the cards.create request and for card data read back
 * from responses.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate;

import com.google.gson.annotations.SerializedName;

public class Card {

    @SerializedName("number")
    String number;
    @SerializedName("expire")
    String expire;

    @SerializedName("token")
    String token;

    /**
     * The Java field is current, but the JSON key is "recurrent", so isCurrent reports that key.
     */
    @SerializedName("recurrent")
    boolean current;
    @SerializedName("verify")
    boolean verify;

    /**
     * Only the number and expiry are set here; token and the two flags are left for deserialized
     * responses to fill.
     */
    public Card(String number, String expire) {
        this.number = number;
        this.expire = expire;
    }

    public String getToken() {
        return token;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isVerify() {
        return verify;
    }
}
