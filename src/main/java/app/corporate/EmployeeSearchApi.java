/*
 * Declares Retrofit GETs for a corporate account's employees: one pages the full list, the other
 * pages search results for a text query.
 */
package app.corporate;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import data.dto.SearchEmployeeResponse;

import uz.mytaxi.feature.corporate.data.models.EmployeeListResponse;

public interface EmployeeSearchApi {
    @GET("/v1/corporates/{corp_id}/clients")
    Deferred<Response<EmployeeListResponse>> getEmployees(
            @Path("corp_id") int corpId,
            @Query("page") int page
    );

    /**
     * Both the search text and the page number go in the query string.
     */
    @GET("/v1/corporates/{corp_id}/clients/search")
    Deferred<Response<SearchEmployeeResponse>> searchEmployees(
            @Path("corp_id") int corpId,
            @Query("query") String query,
            @Query("page") int page
    );
}
