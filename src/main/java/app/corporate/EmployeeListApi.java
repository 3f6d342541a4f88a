/*
 * Declares Retrofit calls that page through a corporate account's employees and add a new one,
 * both returning a Deferred Response.
 */
package app.corporate;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import uz.mytaxi.feature.corporate.data.models.EmployeeListResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface EmployeeListApi {
    @GET("/v1/corporates/{corp_id}/clients")
    Deferred<Response<EmployeeListResponse>> getEmployees(
            @Path("corp_id") int corpId,
            @Query("page") int page
    );

    /**
     * The new employee is posted as a RequestBody built by the caller, and the server reply is
     * kept as a raw ResponseBody.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("/v1/corporates/{corp_id}/clients")
    Deferred<Response<ResponseBody>> addEmployee(
            @Path("corp_id") int corpId,
            @Body RequestBody body
    );
}
