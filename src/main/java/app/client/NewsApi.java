/*
 * Declares one Kotlin suspend Retrofit GET that returns a client's news item, addressed by path
 * ids, as a Response of InfoResponse.
 */
package app.client;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

import promo.InfoResponse;

import kotlin.coroutines.Continuation;

public interface NewsApi {

    @GET("v1/clients/{client_id}/news/{news_id}/")
    Object getNews(@Path("client_id") String clientId, @Path("news_id") String newsId, Continuation<? super Response<InfoResponse>> continuation);
}
