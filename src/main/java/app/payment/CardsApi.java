/*
 * Declares Kotlin suspend Retrofit calls that list a client's saved cards and delete one of them.
 */
package app.payment;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;

import data.cards.CardRequest;
import data.cards.CardsResponse;

import kotlin.coroutines.Continuation;

public interface CardsApi {

    @GET("v2/paycom/clients/{client_id}/cards/")
    Object getCards(@Path("client_id") String clientId, Continuation<? super Response<CardsResponse>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "v2/paycom/clients/{client_id}/cards/")
    Object deleteCard(@Path("client_id") String clientId, @Body CardRequest cardRequest, Continuation<? super Response<Object>> continuation);
}
