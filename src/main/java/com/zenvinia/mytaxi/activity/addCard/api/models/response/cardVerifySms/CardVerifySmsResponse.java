/*
 * Response of cards.verify, with an optional error and a result holding the verified card. Both
 * are null when absent from the JSON.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.response.cardVerifySms;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate.Card;
import com.zenvinia.mytaxi.activity.addCard.api.models.response.Error;

public class CardVerifySmsResponse {
    @SerializedName("result")
    Result result;
    @SerializedName("error")
    Error error;

    public Error getError() {
        return error;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Wraps the card returned by cards.verify, reusing the request Card model for its token and
     * flags.
     */
    public class Result {
        @SerializedName("card")
        Card card;

        public Card getCard() {
            return card;
        }
    }
}
