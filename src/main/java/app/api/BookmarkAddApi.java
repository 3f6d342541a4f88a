/*
 * Declares one Retrofit POST that adds a bookmark for a client. The caller sends the bookmark as a
 * loose key-value map.
 */
package app.api;

import com.zenvinia.mytaxi.api.AddToFavouriteResult;

import java.util.HashMap;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BookmarkAddApi {
    /**
     * Gson serialises the map into the JSON body as it is, so the caller picks the field names.
     */
    @POST("v1/clients/{client_id}/bookmarks/")
    Deferred<Response<AddToFavouriteResult>> addBookmark(@Path("client_id") String clientId,
                                                     @Body HashMap<String, Object> bookmarkMap);
}
