/*
 * Declares Retrofit endpoints for the user account: registration and token verification, profile
 * and push token, email confirmation, feedback, avatar upload and removal, and phone number
 * change. Most of them send string maps as request bodies, while the token call instead sends
 * every value as a query parameter.
 */
package com.zenvinia.mytaxi.api.newApi;

import com.zenvinia.mytaxi.api.CommentRequest;
import com.zenvinia.mytaxi.api.GetAuthTokenResult;
import com.zenvinia.mytaxi.api.ImageUploadResult;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.PhoneUpdateVerifyResult;
import com.zenvinia.mytaxi.api.VerifyResult;
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi
{
    @POST("v1/clients/{client_id}/profile/")
    Call<JsonResult> createProfile(@Path("client_id") String clientId, @Body HashMap<String, String> item);

    /**
     * Unlike the POST to the same resource, this path has no trailing slash, so the two URLs
     * differ by that character.
     */
    @GET("v1/clients/{client_id}/profile")
    Call<UserUpdateProfileResponse> getUser(@Path("client_id") String clientId);

    @POST("v1/clients/{client_id}/update-push-token/")
    Call<JsonResult> updatePushRegId(@Path("client_id") String clientId, @Body HashMap<String, String> body);

    @POST("v1/clients/{client_id}/mail/")
    Call<JsonResult> confirmEmail(@Path("client_id") String clientId, @Body HashMap<String, String> body);

    /**
     * All six values go in the query string of a POST with no body, and any null argument is left
     * out of the URL.
     */
    @POST("v1/token/")
    Call<VerifyResult> verify(@Query("grant_type") String grantType, @Query("client_id") String clientID, @Query("phone_number") String phoneNumber, @Query("code") String code, @Query("fcm_token") String fcmToken, @Query("gcm_token") String gcmToken);

    @POST("v1/register/{phone}/")
    Call<ResponseBody> register(@Path("phone") String number);

    @POST("v1/clients/{client_id}/feedback/")
    Call<JsonResult> feedback(@Path("client_id") String mobileNumber, @Body CommentRequest comment);

    @Multipart
    @POST("v1/clients/{client_id}/avatar/")
    Call<ImageUploadResult> setAvatar(@Path("client_id") String mobileNumber, @Part MultipartBody.Part avatar);

    @DELETE("v1/clients/{client_id}/avatar/")
    Call<ResponseBody> removeAvatar(@Path("client_id") String mobileNumber);

    /**
     * Uses the v0 prefix and a hash_code segment instead of client_id.
     */
    @GET("v0/clients/{hash_code}/token/")
    Call<GetAuthTokenResult> getNewApiToken(@Path("hash_code") String mobileNumber);

    @POST("v1/clients/{client_id}/phone/update/")
    Call<ResponseBody> updatePhone(@Path("client_id") String clientId, @Body HashMap<String, String> body);

    @POST("v1/clients/{client_id}/phone/update-verify/")
    Call<PhoneUpdateVerifyResult> verifyPhoneUpdate(@Path("client_id") String clientId, @Body HashMap<String, String> body);
}
