/*
 * Suspend-style call that submits a masked card number and expiry date and resumes with a Result
 * of CardResponse.
 */
package app.payment.remote;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import response.CardResponse;

public interface CardSubmitApi {
    Object submitCard(String maskedPan, String expDate, Continuation<? super Result<CardResponse>> cb);
}
