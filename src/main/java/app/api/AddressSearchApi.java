/*
 * Declares the Retrofit endpoints for address search and suggested destinations. Each call returns
 * a coroutine Deferred that wraps the full Response, so the caller awaits it and checks the HTTP
 * status itself.
 */
package app.api;

import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse;
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartDestinationResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddressSearchApi {
    /**
     * The limit of 20 is fixed in the path. The other filters are query parameters, and Retrofit
     * leaves out any that are null.
     */
    @GET("v2/search?limit=20")
    Deferred<Response<GetAddressesResponse>> searchAddresses(
        @Query("lat") Double lat,
        @Query("lng") Double lng,
        @Query("street_poi_id") Integer streetPoiId,
        @Query("query") String query,
        @Query("lang") String lang
    );

    /**
     * The client id and both coordinates go into the URL path, not the query string.
     */
    @GET("v1/clients/{client_id}/top-destinations/lat/{lat}/lon/{lon}/")
    Deferred<Response<SmartDestinationResponse>> getSmartDestinations(
        @Path("client_id") String clientId,
        @Path("lat") Double lat,
        @Path("lon") Double lon
    );
}
