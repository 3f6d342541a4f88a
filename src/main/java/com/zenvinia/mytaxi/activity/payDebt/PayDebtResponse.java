/*
 * Gson-mapped response for paying a debt, holding only an optional error object read from the
 * "error" key.
 */
package com.zenvinia.mytaxi.activity.payDebt;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import ke.ErrorResponse;

@Keep
public class PayDebtResponse {
    @SerializedName("error")
    public ErrorResponse error;

    public ErrorResponse getError() {
        return error;
    }
}
