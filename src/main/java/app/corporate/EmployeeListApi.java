package app.corporate;

import coroutines.job.a0_2;

import jl.t_2;

import ll.Body;
import ll.GET;
import ll.Headers;
import ll.POST;
import ll.Path;
import ll.Query;

import uz.mytaxi.feature.corporate.data.models.EmployeeListResponse;

import vj.x_2;
import vj.z_2;

/**
 * Listing and adding share one path: GET reads a page, and POST sends the new employee as JSON.
 */
public interface EmployeeListApi {
    @GET("/v1/corporates/{corp_id}/clients")
    a0_2<t_2<EmployeeListResponse>> getEmployees(
            @Path("corp_id") int corpId,
            @Query("page") int page
    );

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("/v1/corporates/{corp_id}/clients")
    a0_2<t_2<z_2>> addEmployee(
            @Path("corp_id") int corpId,
            @Body x_2 body
    );
}
