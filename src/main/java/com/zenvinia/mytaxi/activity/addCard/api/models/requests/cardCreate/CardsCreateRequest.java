/*
 * Builds the request body for "cards.create", nesting the Card with its number and expiry inside
 * Params.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate;

public class CardsCreateRequest {
    String method = "cards.create";
    Params params;

    public CardsCreateRequest(String cardNumber, String expiryCode) {
        Card card = new Card(cardNumber, expiryCode);
        params = new Params(card);
    }
}
