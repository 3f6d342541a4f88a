/*
 * Declares Retrofit calls to read, delete and update one employee of a corporate account, each
 * returning a Deferred Response.
 */
package app.corporate;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import uz.mytaxi.feature.corporate.data.models.EmployeeInfo;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface EmployeeDetailsApi {
    /**
     * A leading slash makes Retrofit resolve these paths from the host root, dropping any path in
     * the base URL.
     */
    @GET("/v1/corporates/{corp_id}/clients/{client_id}")
    Deferred<Response<EmployeeInfo>> getEmployee(
            @Path("corp_id") int corpId,
            @Path("client_id") int clientId
    );

    @DELETE("/v1/corporates/{corp_id}/clients/{client_id}")
    Deferred<Response<ResponseBody>> deleteEmployee(
            @Path("corp_id") int corpId,
            @Path("client_id") int clientId
    );

    /**
     * The body is sent as given, so the caller must supply already-serialized JSON to match the
     * fixed headers.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @PUT("/v1/corporates/{corp_id}/clients/{client_id}")
    Deferred<Response<ResponseBody>> updateEmployee(
            @Path("corp_id") int corpId,
            @Path("client_id") int clientId,
            @Body RequestBody body
    );
}
