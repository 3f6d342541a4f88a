/*
 * Retrofit interface that fetches promocode info for a client as a Kotlin suspend call.
 */
package app.promo.api;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

import promo.PromoCodeResponse;

public interface PromocodeApi {
    /**
     * client_id fills the path segment, promocode becomes a query parameter, and the Continuation
     * with an Object return is the suspend form.
     */
    @GET("v1/clients/{client_id}/promocode-info/")
    Object getPromocodeInfo(@Path("client_id") String clientId, @retrofit2.http.Query("promocode") String promocode, Continuation<? super Response<PromoCodeResponse>> continuation);
}
