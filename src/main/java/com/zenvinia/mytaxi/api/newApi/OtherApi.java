/*
 * Declares one Retrofit endpoint that posts a JSON object for a client and returns the raw,
 * unparsed response body.
 */
package com.zenvinia.mytaxi.api.newApi;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OtherApi
{
    @POST("v1/clients/{client_id}/corp-client-register/")
    Call<ResponseBody> corporateClientReg(@Path("client_id") String clientID, @Body JsonObject body);
}
