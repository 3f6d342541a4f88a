package api2;

import com.zenvinia.mytaxi.api.ImageUploadResult;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse;

import java.util.HashMap;

import coroutines.Deferred;

import network.ApiResponse;

import http.Body;
import http.DELETE;
import http.GET;
import http.Multipart;
import http.POST;
import http.Part;
import http.Path;

import httpclient.CardRequests;
import httpclient.ResponseBody;

public interface ProfileService {
    @Multipart
    @POST("v1/clients/{client_id}/avatar/")
    Deferred<ApiResponse<ImageUploadResult>> uploadAvatar(@Path("client_id") String clientId, @Part CardRequests.CardRequest cardRequest);

    @GET("v1/clients/{client_id}/profile")
    Deferred<ApiResponse<UserUpdateProfileResponse>> getProfile(@Path("client_id") String clientId);

    @DELETE("v1/clients/{client_id}/avatar/")
    Deferred<ApiResponse<ResponseBody>> deleteAvatar(@Path("client_id") String clientId);

    /**
     * Same path and body shape as SessionService.updateProfile, but this returns a Deferred
     * instead of a Call.
     */
    @POST("v1/clients/{client_id}/profile/")
    Deferred<ApiResponse<JsonResult>> updateProfile(@Path("client_id") String clientId, @Body HashMap<String, String> data);
}
