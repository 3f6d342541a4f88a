package app.corporate;

import coroutines.job.a0_2;

import jl.t_2;

import ll.GET;
import ll.Path;
import ll.Query;

import data.dto.SearchEmployeeResponse;

import uz.mytaxi.feature.corporate.data.models.EmployeeListResponse;

public interface EmployeeSearchApi {
    /**
     * Same endpoint and parameters as EmployeeListApi.getEmployees.
     */
    @GET("/v1/corporates/{corp_id}/clients")
    a0_2<t_2<EmployeeListResponse>> getEmployees(
            @Path("corp_id") int corpId,
            @Query("page") int page
    );

    /**
     * The text goes in the query parameter, and results are paged by page like the full list.
     */
    @GET("/v1/corporates/{corp_id}/clients/search")
    a0_2<t_2<SearchEmployeeResponse>> searchEmployees(
            @Path("corp_id") int corpId,
            @Query("query") String query,
            @Query("page") int page
    );
}
