/*
 * Declares a Kotlin suspend Retrofit GET for a client's promo code details, sending the code as
 * the promocode query parameter.
 */
package app.client;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import promo.PromoCodeResponse;

import kotlin.coroutines.Continuation;

public interface PromocodeApi {

    @GET("v1/clients/{client_id}/promocode-info/")
    Object getPromocodeInfo(@Path("client_id") String clientId, @Query("promocode") String promocode, Continuation<? super Response<PromoCodeResponse>> continuation);
}
