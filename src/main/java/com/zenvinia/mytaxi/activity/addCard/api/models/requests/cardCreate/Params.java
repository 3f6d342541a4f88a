/*
 * Carries the card for cards.create; save starts as true, and no setter changes it.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate;

public class Params {
    Card card;
    boolean save = true;

    public Params(Card card) {
        this.card = card;
    }
}
