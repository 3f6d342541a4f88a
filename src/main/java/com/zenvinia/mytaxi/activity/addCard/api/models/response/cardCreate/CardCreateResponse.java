/*
 * Response of cards.create, with the result holding the card and the error. Either field is null
 * when its key is absent from the JSON, so callers need to check both before use.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.response.cardCreate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.activity.addCard.api.models.response.Error;

public class CardCreateResponse {
    @Expose
    @SerializedName("result")
    Result result;
    @Expose
    @SerializedName("error")
    Error error;

    public Result getResult() {
        return result;
    }

    public Error getError() {
        return error;
    }
}
