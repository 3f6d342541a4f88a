package app.client;

import jl.t_2;

import ll.GET;
import ll.Path;
import ll.Query;

import promo.PromoCodeResponse;

import kotlin.coroutines.Continuation;

public interface PromocodeApi {

    /**
     * The promo code travels as a query parameter, while clientId fills the path.
     */
    @GET("v1/clients/{client_id}/promocode-info/")
    Object getPromocodeInfo(@Path("client_id") String clientId, @Query("promocode") String promocode, Continuation<? super t_2<PromoCodeResponse>> continuation);
}
