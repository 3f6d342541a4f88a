/*
 * Error object of a debt payment response.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.response;

import com.google.gson.annotations.SerializedName;

public class PayDebtError {
    @SerializedName("message")
    String message;

    /**
     * The field is named data, but it is read from the JSON key "type".
     */
    @SerializedName("type")
    String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
