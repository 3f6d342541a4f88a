/*
 * Declares Retrofit calls about one order of one client: polling its status, adding route points,
 * and fetching a share-ride file URL. Each placeholder in the path is filled by the @Path
 * parameter of the same name, whatever the parameter's position.
 */
package api2;

import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.RoutePointRequest;
import com.zenvinia.mytaxi.api.JsonResult;

import app.model.ride.RideStatus;
import app.model2.FileUrlResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderService {
    /**
     * time_from is appended as a query parameter, and a null value leaves it out. The path takes
     * order_id before client_id, which is the reverse of the parameter order.
     */
    @GET("v2/clients/{client_id}/orders/{order_id}/status/")
    Call<RideStatus> getOrderStatus(@Path("order_id") long orderId,
                                    @Path("client_id") String clientId,
                                    @Query("time_from") String timeFrom);

    /**
     * orderId is a boxed Long here, so a null value fails when Retrofit fills the path.
     */
    @POST("v1/clients/{client_id}/orders/{order_id}/route-points/")
    Call<JsonResult> addRoutePoints(@Path("client_id") String clientId,
                                    @Path("order_id") Long orderId,
                                    @Body RoutePointRequest routePoint);

    /**
     * Here the order id is passed as a String, not a number.
     */
    @GET("v1/clients/{client_id}/orders/{order_id}/share-ride/")
    Call<FileUrlResponse> shareRide(@Path("client_id") String clientId,
                                    @Path("order_id") String orderId);
}
