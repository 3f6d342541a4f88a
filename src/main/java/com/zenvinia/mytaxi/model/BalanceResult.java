/*
 * Gson result with the account balance and whether the account is corporate. balance is a
 * primitive int, so a response without the key reads as 0, which cannot be told apart from a real
 * zero balance.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.api.JsonResult;

@Keep
public final class BalanceResult extends JsonResult {
    @Expose
    @SerializedName("balance")
    private int balance;
    @Expose
    @SerializedName("is_corporate")
    private boolean isCorporate;

    public final int getBalance() {
        return this.balance;
    }

    public final boolean isCorporate() {
        return this.isCorporate;
    }

    public final void setBalance(int balance) {
        this.balance = balance;
    }

    public final void setCorporate(boolean isCorporate) {
        this.isCorporate = isCorporate;
    }
}
