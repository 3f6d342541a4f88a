package app.payment;

import jl.t_2;

import ll.Body;
import ll.GET;
import ll.HTTP;
import ll.Path;

import data.cards.CardRequest;
import data.cards.CardsResponse;

import app.coroutines.Continuation;

public interface CardsApi {

    @GET("v2/paycom/clients/{client_id}/cards/")
    Object getCards(@Path("client_id") String clientId, Continuation<? super t_2<CardsResponse>> continuation);

    /**
     * Uses the generic HTTP annotation with hasBody so this DELETE can send the card in a body.
     * The path is the same as for getCards.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "v2/paycom/clients/{client_id}/cards/")
    Object deleteCard(@Path("client_id") String clientId, @Body CardRequest cardRequest, Continuation<? super t_2<Object>> continuation);
}
