/*
 * Declares coroutine-style Retrofit calls for a client's profile: uploading and deleting the
 * avatar, reading the profile, and posting changes. Each returns a Deferred of the full Response,
 * so callers await it and check the status before reading the body.
 */
package api2;

import com.zenvinia.mytaxi.api.ImageUploadResult;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse;

import java.util.HashMap;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface ProfileService {
    @Multipart
    @POST("v1/clients/{client_id}/avatar/")
    Deferred<Response<ImageUploadResult>> uploadAvatar(@Path("client_id") String clientId, @Part MultipartBody.Part cardRequest);

    /**
     * Unlike the other paths, this one has no trailing slash, and Retrofit sends it exactly as
     * written.
     */
    @GET("v1/clients/{client_id}/profile")
    Deferred<Response<UserUpdateProfileResponse>> getProfile(@Path("client_id") String clientId);

    @DELETE("v1/clients/{client_id}/avatar/")
    Deferred<Response<ResponseBody>> deleteAvatar(@Path("client_id") String clientId);

    /**
     * This uses the same endpoint as SessionService.updateProfile but returns a Deferred instead
     * of a Call.
     */
    @POST("v1/clients/{client_id}/profile/")
    Deferred<Response<JsonResult>> updateProfile(@Path("client_id") String clientId, @Body HashMap<String, String> data);
}
