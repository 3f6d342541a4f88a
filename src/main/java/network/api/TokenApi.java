/*
 * Retrofit suspend call for the token endpoint. Every value is sent as a URL query parameter of
 * the POST rather than in a request body, and the JSON reply maps to AuthResponse. Retrofit leaves
 * out any query parameter passed as null.
 */
package network.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TokenApi {

    @POST("v1/token/")
    Object requestToken(@Query("grant_type") String grantType,
                        @Query("client_id") String clientId,
                        @Query("phone_number") String phoneNumber,
                        @Query("code") String code,
                        @Query("fcm_token") String fcmToken,
                        @Query("gcm_token") String gcmToken,
                        Continuation<? super Response<AuthResponse>> callback);

}
