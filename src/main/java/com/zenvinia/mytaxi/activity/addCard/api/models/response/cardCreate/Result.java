/*
 * Result payload of cards.create; it reuses the request Card class, so the returned token and
 * flags are read into it.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.response.cardCreate;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate.Card;

public class Result {
    @SerializedName("card")
    Card card;

    public Card getCard() {
        return card;
    }

}
