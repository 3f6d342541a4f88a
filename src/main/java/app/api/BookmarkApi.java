/*
 * Declares Retrofit calls that remove and add a client's bookmarks. Both use the same bookmarks
 * URL and differ only in HTTP method and body type.
 */
package app.api;

import com.google.gson.JsonObject;
import com.zenvinia.mytaxi.api.AddToFavouriteResult;

import java.util.HashMap;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BookmarkApi {

    @HTTP(method = "DELETE", path = "v1/clients/{client_id}/bookmarks/", hasBody = true)
    Deferred<Response<ResponseBody>> removeBookmark(@Path("client_id") String client_id, @Body JsonObject bookmark);

    /**
     * Sends the same POST as BookmarkAddApi.addBookmark.
     */
    @POST("v1/clients/{client_id}/bookmarks/")
    Deferred<Response<AddToFavouriteResult>> addBookmarkMap(@Path("client_id") String client_id,
                                                        @Body HashMap<String, Object> bookmarkMap);
}
