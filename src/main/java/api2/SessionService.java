/*
 * Declares blocking or enqueued Retrofit calls for a session: updating profile fields, registering
 * a push token, and getting an auth token from a hash code.
 */
package api2;

import com.zenvinia.mytaxi.api.GetAuthTokenResult;
import com.zenvinia.mytaxi.api.JsonResult;

import java.util.HashMap;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SessionService {
    @POST("v1/clients/{client_id}/profile/")
    Call<JsonResult> updateProfile(@Path("client_id") String clientId,
                                   @Body HashMap<String, String> data);
    @POST("v1/clients/{client_id}/update-push-token/")
    Call<JsonResult> updatePushToken(@Path("client_id") String clientId,
                                   @Body HashMap<String, String> data);

    /**
     * This is a v0 endpoint whose path is keyed by a hash code instead of a client id.
     */
    @GET("v0/clients/{hash_code}/token/")
    Call<GetAuthTokenResult> getAuthToken(@Path("hash_code") String hashCode);
}
