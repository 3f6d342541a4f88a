package app.corporate;

import coroutines.job.a0_2;

import jl.t_2;

import ll.Body;
import ll.DELETE;
import ll.GET;
import ll.Headers;
import ll.PUT;
import ll.Path;

import uz.mytaxi.feature.corporate.data.models.EmployeeInfo;

import vj.x_2;
import vj.z_2;

/**
 * Endpoints for a single employee. All three share one path and differ only by HTTP method.
 */
public interface EmployeeDetailsApi {
    @GET("/v1/corporates/{corp_id}/clients/{client_id}")
    a0_2<t_2<EmployeeInfo>> getEmployee(
            @Path("corp_id") int corpId,
            @Path("client_id") int clientId
    );

    @DELETE("/v1/corporates/{corp_id}/clients/{client_id}")
    a0_2<t_2<z_2>> deleteEmployee(
            @Path("corp_id") int corpId,
            @Path("client_id") int clientId
    );

    /**
     * Declares JSON for both request and response of the update body.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @PUT("/v1/corporates/{corp_id}/clients/{client_id}")
    a0_2<t_2<z_2>> updateEmployee(
            @Path("corp_id") int corpId,
            @Path("client_id") int clientId,
            @Body x_2 body
    );
}
