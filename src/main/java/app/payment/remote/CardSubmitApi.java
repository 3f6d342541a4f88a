package app.payment.remote;

import kotlin.Result;

import app.coroutines.c_2;

import tr.CardResponse;

public interface CardSubmitApi {
    /**
     * The outcome comes back as a kotlin.Result, which holds either a CardResponse or a failure.
     */
    Object submitCard(String maskedPan, String expDate, c_2<? super Result<CardResponse>> cb);
}
