/*
 * Wraps a card token so it is written as an object with a single token field.
 */
package com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerify;

public class Token {
    String token;

    public Token(String token) {
        this.token = token;
    }

}
