/*
 * Supplies a CardFlow for a card number, expiry date and card request.
 */
package app.payment.remote;

import mj.CardFlow;

import vj.CardRequests;

public interface CardFlowSource {
    CardFlow observeCard(String cardNumber, String expDate, CardRequests.CardRequest request);
}
