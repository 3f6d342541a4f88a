/*
 * Response of a debt payment call that reads only the error object; Gson ignores the other keys in
 * the JSON.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.response.payDebt;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.activity.addCard.api.models.response.PayDebtError;

public class PayDebtResponse {
    @SerializedName("error")
    PayDebtError error;

    public PayDebtError getError() {
        return error;
    }
}
