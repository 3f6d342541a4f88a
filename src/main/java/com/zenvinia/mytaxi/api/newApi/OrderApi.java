/*
 * Declares Retrofit endpoints for the order lifecycle: history, creating an order, polling its
 * driver and status, cancelling, rating, changing the destination, sharing, air conditioning,
 * deleting history and fetching the route. Argument order differs between methods, sometimes order
 * id first and sometimes client id first, and Retrofit binds each argument by its annotation, so
 * callers must follow each signature.
 */
package com.zenvinia.mytaxi.api.newApi;

import com.google.gson.JsonObject;
import com.zenvinia.mytaxi.api.ActiveOrderResult;
import com.zenvinia.mytaxi.api.CancelOrderReasonRequest;
import com.zenvinia.mytaxi.api.DeleteOrderHistoryRequest;
import com.zenvinia.mytaxi.api.DriverCheckResult;
import com.zenvinia.mytaxi.api.DriverRateRequest;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.LoadOrdersResult;
import com.zenvinia.mytaxi.api.OrderRequest;
import com.zenvinia.mytaxi.api.OrderResult;
import com.zenvinia.mytaxi.api.OrdersDetailsResult;
import com.zenvinia.mytaxi.api.RatingResult;
import com.zenvinia.mytaxi.api.ShareUrlResult;
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner;
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi
{
    /**
     * page selects one page of history through the query string.
     */
    @GET("v1/clients/{client_id}/orders/")
    Call<LoadOrdersResult> getOrdersHistory(@Path("client_id") String phoneNumber, @Query("page") int page);

    @GET("v1/clients/{client_id}/orders/{order_id}/")
    Call<OrdersDetailsResult> getOrderDetails(@Path("client_id") String phoneNumber, @Path("order_id") long orderId);

    @GET("v1/clients/{client_id}/active-order/")
    Call<ActiveOrderResult> checkActiveOrder(@Path("client_id") String mobileNumber);

    /**
     * The order id comes first here and in checkOrderStatus, cancelOrder and willBeRight; swapping
     * it with the client id will not compile, since one is a long and the other a String.
     */
    @GET("v1/clients/{client_id}/orders/{order_id}/driver/")
    Call<DriverCheckResult> orderFirstCheck(@Path("order_id") long orderId, @Path("client_id") String mobileNumber);

    /**
     * time_from goes as a query string, and Retrofit leaves it out of the URL when it is null.
     */
    @GET("v2/clients/{client_id}/orders/{order_id}/status/")
    Call<DriverCheckResult> checkOrderStatus(@Path("order_id") long orderId, @Path("client_id") String mobileNumber, @Query("time_from") String geoTimeStamp);

    /**
     * The request body is serialized by the configured converter and posted under the v2 orders
     * path.
     */
    @POST("v2/clients/{client_id}/orders/")
    Call<OrderResult> createNewOrder(@Body OrderRequest orderRequest, @Path("client_id") String mobileNumber);

    @POST("v1/clients/{client_id}/orders/{order_id}/cancel/")
    Call<JsonResult> cancelOrder(@Path("order_id") long orderId, @Path("client_id") String clientID);

    @POST("v1/clients/{client_id}/orders/{order_id}/cancel-reason/")
    Call<JsonResult> cancelOrderReason(@Path("client_id") String clientId, @Path("order_id") long orderId, @Body CancelOrderReasonRequest cancelOrderReasonRequest);

    @POST("v1/clients/{client_id}/orders/{order_id}/confirm-go-out/")
    Call<ResponseBody> willBeRight(@Path("order_id") long orderId, @Path("client_id") String clientId);

    @POST("v1/clients/{client_id}/orders/{order_id}/driver-rate/")
    Call<RatingResult> driverRate(@Path("client_id") String clientId, @Path("order_id") long orderId, @Body DriverRateRequest request);

    @POST("v1/clients/{client_id}/orders/{order_id}/set_point_b/")
    Call<JsonResult> changeDestinationPoint(@Path("client_id") String clientId, @Path("order_id") long order_id, @Body JsonObject body);

    /**
     * Here the order id is a String, unlike the long used by most order endpoints, so callers
     * holding a long must convert it first.
     */
    @GET("v1/clients/{client_id}/orders/{order_id}/share-ride/")
    Call<ShareUrlResult> shareMyRide(@Path("client_id") String clientId, @Path("order_id") String order_id);


    /**
     * The leading slash resolves from the host root, and the order id is a query value rather than
     * a path segment.
     */
    @GET("/v1/clients/{client_id}/air-conditioner-button/")
    Call<AirConditioner> getAirConditionerAvailability(@Path("client_id") String clientId, @Query("order_id") String orderId);

    @POST("v1/clients/{client_id}/orders/{order_id}/on-air-conditioner/")
    Call<AirConditioner> setAirConditionerOn(@Path("client_id") String clientId, @Path("order_id") String orderId);

    @HTTP(method = "DELETE", path = "v1/clients/{client_id}/orders/", hasBody = true)
    Call<JsonResult> deleteRemoteOrder(@Path("client_id") String clientId, @Body DeleteOrderHistoryRequest deleteOrderHistoryRequest);

    @GET("v1/clients/{client_id}/orders/{order_id}/route/")
    Call<GetRouteResponse> orderRoute(@Path("client_id") String clientId, @Path("order_id") String orderId);

}
