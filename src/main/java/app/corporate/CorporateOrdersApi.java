/*
 * Declares Retrofit GETs for a corporate account's profile, its paged order lists and one order's
 * details, each returning a Deferred Response to await.
 */
package app.corporate;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import data.dto.Company;
import data.dto.OrderDetail2;

import uz.mytaxi.feature.corporate.data.models.Trips;

public interface CorporateOrdersApi {
    @GET("v1/corporates/{corp_id}/profile")
    Deferred<Response<Company>> getProfile(
            @Path("corp_id") int corpId
    );

    /**
     * The page query selects which page of orders comes back.
     */
    @GET("v1/corporates/{corp_id}/orders")
    Deferred<Response<Trips>> getOrders(
            @Path("corp_id") int corpId,
            @Query("page") int page
    );

    /**
     * Uses the same paging as getOrders, limited to the today endpoint.
     */
    @GET("v1/corporates/{corp_id}/orders/today")
    Deferred<Response<Trips>> getTodayOrders(
            @Path("corp_id") int corpId,
            @Query("page") int page
    );

    /**
     * lang asks the server for the order details in the given language.
     */
    @GET("v1/corporates/{corp_id}/orders/{order_id}")
    Deferred<Response<OrderDetail2>> getOrder(
            @Path("corp_id") int corpId,
            @Path("order_id") int orderId,
            @Query("lang") String language
    );
}
