/*
 * Fetches all of a client's bookmarks as one BookmarksDto, wrapped in a Deferred Response.
 */
package app.api;

import kotlinx.coroutines.Deferred;

import dto.BookmarksDto;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BookmarkListApi {

    @GET("v1/clients/{client_id}/bookmarks/")
    Deferred<Response<BookmarksDto>> getBookmarks(@Path("client_id") String client_id);
}
