/*
 * Gson result describing the bonus balance: an Integer amount that stays null when the key is
 * missing, and the is_available and is_enabled flags, which default to false. isEnabled has a
 * getter but no setter, so code outside the class can only read it.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.api.JsonResult;

@Keep
public final class BonusBalanceResponse extends JsonResult {
    @Expose
    @SerializedName("balance")
    private Integer balance;
    @Expose
    @SerializedName("is_available")
    private boolean isAvailable;
    @Expose
    @SerializedName("is_enabled")
    private boolean isEnabled;

    public final Integer getBalance() {
        return this.balance;
    }

    public final boolean isAvailable() {
        return this.isAvailable;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public final void setBalance(Integer balance) {
        this.balance = balance;
    }
}
