/*
 * Declares Retrofit endpoints for reading and changing client data: tariffs and price estimates,
 * promocodes, payment cards, bookmarks, news, balances, debts, nearby drivers and address lookup.
 * Each method only describes a request; Retrofit.create supplies the implementation, and the
 * returned Call sends nothing until it is executed or enqueued, then converts the body into the
 * stated type. Most paths embed the client id, and each {name} placeholder must match its @Path
 * name exactly or Retrofit rejects the method when it builds the service.
 */
package com.zenvinia.mytaxi.api.newApi;

import com.google.gson.JsonObject;
import com.zenvinia.mytaxi.activity.addCard.api.models.response.payDebt.PayDebtResponse;
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeResponse;
import com.zenvinia.mytaxi.api.AddToFavouriteResult;
import com.zenvinia.mytaxi.api.AddressBookmarksResult;
import com.zenvinia.mytaxi.api.CommentResult;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.NearTaxis;
import com.zenvinia.mytaxi.api.NotificationCountResult;
import com.zenvinia.mytaxi.api.NotificationDetailsResult;
import com.zenvinia.mytaxi.api.NotificationListResult;
import com.zenvinia.mytaxi.api.PredictionResult;
import com.zenvinia.mytaxi.api.PredictionTariffsResult;
import com.zenvinia.mytaxi.api.TariffResult;
import com.zenvinia.mytaxi.api.UpdateInfo;
import com.zenvinia.mytaxi.model.BalanceResult;
import com.zenvinia.mytaxi.model.BonusBalanceResponse;
import com.zenvinia.mytaxi.navigationFragments.data.models.DebtResponse;
import com.zenvinia.mytaxi.model.EstimatedPrice;
import com.zenvinia.mytaxi.model.EstimatedPriceResponse;
import com.zenvinia.mytaxi.model.Payment;
import com.zenvinia.mytaxi.model.UserCardsResponse;
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DataApi
{
    /**
     * The whole parameter set goes as one string in the params query value, and the reply is
     * parsed as a JSON array.
     */
    @GET("v2/clients/{client_id}/predicted-cost/")
    Call<List<PredictionTariffsResult>> getEstimatedPrices(@Path("client_id") String clientId, @Query("params") String params);

    /**
     * Coordinates go into the path as the string form of each double, so 41.3 becomes
     * .../lat/41.3/...; a null density is left out of the query.
     */
    @GET("v1/clients/{client_id}/tariffs/lat/{lat}/lon/{lon}/")
    Call<TariffResult> tariffs(@Path("client_id") String client_id, @Path("lat") double lat, @Path("lon") double lon, @Query("density") String density);

    /**
     * ResponseBody keeps the reply raw and unparsed, and the caller must read or close it.
     */
    @GET("v1/error-messages/")
    Call<ResponseBody> errorMessages();

    /**
     * Both points and the tariff id are path segments, so each call asks for one tariff at a
     * distinct URL, unlike the v2 endpoint that packs everything into one query value.
     */
    @GET("v1/clients/{client_id}/predicted-cost/from/lat/{from_lat}/lon/{from_lon}/to/lat/{to_lat}/lon/{to_lon}/tariffs/{tariff_id}/")
    Call<PredictionResult> getEstimatedPrice(@Path("client_id") String clientId, @Path("from_lat") double fromLat, @Path("from_lon") double fromLon,
                                             @Path("to_lat") double toLat, @Path("to_lon") double toLon, @Path("tariff_id") long tariffId);

    @GET("v1/clients/{client_id}/promocode-info/")
    Call<PromocodeResponse> validatePromocode(@Path("client_id") String clientId, @Query("promocode") String promocode);

    @GET("v2/paycom/clients/{client_id}/cards/")
    Call<UserCardsResponse> userCards(@Path("client_id") String client_id);

    @POST("v1/paycom/clients/{client_id}/cards/")
    Call<JsonResult> saveCard(@Path("client_id") String clientId, @Body HashMap<String, String> body);

    @HTTP(method = "DELETE", path = "v2/paycom/clients/{client_id}/cards/", hasBody = true)
    Call<JsonResult> deleteCard(@Path("client_id") String clientId, @Body HashMap<String, String> body);

    @GET("v1/clients/{client_id}/bookmarks/")
    Call<AddressBookmarksResult> bookmarks(@Path("client_id") String client_id);

    @POST("v1/clients/{client_id}/update-client-lang/")
    Call<ResponseBody> changeLang(@Path("client_id") String clientId);

    @GET("v1/clients/{client_id}/corp-client-balance/")
    Call<BalanceResult> getCorporateBalance(@Path("client_id") String client_id);

    @GET("v1/clients/{client_id}/news-count/")
    Call<NotificationCountResult> notificationCount(@Path("client_id") String clientId, @Query("date") String date);

    @GET("v1/clients/{client_id}/news/")
    Call<NotificationListResult> notificationList(@Path("client_id") String clientId, @Query("date") String date);

    @GET("v1/clients/{client_id}/news/{news_id}/")
    Call<NotificationDetailsResult> notificationDetails(@Path("client_id") String clientId, @Path("news_id") String newsId);

    @GET("v2/clients/{client_id}/payment-type/")
    Call<ArrayList<Payment>> payments(@Path("client_id") String clientId);

    @GET("v1/clients/{client_id}/users-comments/")
    Call<CommentResult> comments(@Path("client_id") String client_id);

    @GET("v1/clients/{client_id}/update-info/")
    Call<UpdateInfo> loadUpdateInfo(@Path("client_id") String clientId);

    @GET("v1/clients/{client_id}/near-drivers/")
    Call<NearTaxis> getNearTaxi(@Path("client_id") String clientId, @Query("lat") double latitude, @Query("lon") double longitude, @Query("tariff") long tariffId, @Query("zoom_level") int zoomLevel);


    /**
     * addBookmark and updateBookmark send the same POST to the same path; the two differ only in
     * the body the caller passes.
     */
    @POST("v1/clients/{client_id}/bookmarks/")
    Call<AddToFavouriteResult> addBookmark(@Path("client_id") String clientId, @Body HashMap body);


    @POST("v1/clients/{client_id}/bookmarks/")
    Call<AddToFavouriteResult> updateBookmark(@Path("client_id") String clientId, @Body HashMap body);

    /**
     * Call<Void> discards the reply body, so callers can only check the status.
     */
    @HTTP(method = "DELETE", path = "v1/clients/{client_id}/bookmarks/", hasBody = true)
    Call<Void> removeFavorite(@Path("client_id") String client_id, @Body JsonObject body);


    @GET("v1/clients/{client_id}/bonus-balance/")
    Call<BonusBalanceResponse> getBonusBalance(@Path("client_id") String clientId);

    /**
     * Overloads getDebtInfo: this form POSTs a map of integer values to paydebt and returns a
     * payment result, while the one-argument form below GETs the debts path.
     */
    @POST("v1/paycom/clients/{client_id}/paydebt/")
    Call<PayDebtResponse> getDebtInfo(@Path("client_id") String clientId, @Body HashMap<String, Integer> body);

    @GET("v1/paycom/clients/{client_id}/debts/")
    Call<DebtResponse> getDebtInfo(@Path("client_id") String clientId);

    /**
     * The path has no trailing slash and no client id; the coordinates are boxed Doubles, and
     * Retrofit throws when building the request if either is null.
     */
    @GET("v1/address/lat/{lat}/lon/{lon}")
    Call<GetAddressResponse> getAddress(@Path("lat") Double latitude, @Path("lon") Double longitude);

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path
     * segment in the base URL, unlike the relative paths above.
     */
    @POST("/v1/prices/")
    Call<EstimatedPriceResponse> getNewEstimate(@Body EstimatedPrice estimatedPrice);



}
