/*
 * Gson result holding the user's cards from the JSON key cards. getCards returns the stored list
 * itself, so changes made to it change this result.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.api.JsonResult;

import java.util.ArrayList;

import uz.mytaxi.core.model.UserCard;

@Keep
public final class UserCardsResponse extends JsonResult {
    @Expose
    @SerializedName("cards")
    private ArrayList<UserCard> cards;

    public final ArrayList<UserCard> getCards() {
        return this.cards;
    }

    public final void setCards(ArrayList<UserCard> cards) {
        this.cards = cards;
    }
}
